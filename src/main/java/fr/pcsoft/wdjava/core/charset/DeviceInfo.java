/*
 * Static helpers that report on the Android device and runtime: external storage state and sizes,
 * the SDK level and a version label for it, build identifiers, device and Android IDs, whether
 * certain classes can be loaded, and whether Play services are usable. Logging goes through
 * logMessage, tagged with the application name. Every string the methods compare against or look
 * up is read by index from encodedStrings, which the static initializer fills before any method
 * can run. Some methods build on others: getSdkVersionName feeds getSdkLevel into
 * versionNameForSdk, matchesDevice uses getDeviceFingerprint, and getStorageBytes reads
 * getExternalStorageDir.
 */
package fr.pcsoft.wdjava.core.charset;

import android.content.ContentResolver;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesUtil;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exception.CoreException;
import fr.pcsoft.wdjava.ui.dialogue.DialogueManager;

import java.io.File;

public class DeviceInfo {
   private static final String[] encodedStrings;

   /**
    * Returns 1 when the state matches entry 14, 2 when it matches entry 13, and 0 otherwise.
    * Because equals is called on the table entry, a null state gives 0.
    */
   public static final int getStorageState() {
      String storageState = Environment.getExternalStorageState();
      return encodedStrings[14].equals(storageState)?1:(encodedStrings[13].equals(storageState)?2:0);
   }

   /**
    * Maps API levels to table entries in ranges; for example sdk 17 falls in the 16 to 18 group
    * and yields entry 7. Levels below 3 or above 21 reach the default entry 5.
    */
   public static final String versionNameForSdk(int sdk) {
      String version;
      switch(sdk) {
      case 3:
         version = encodedStrings[6];
         break;
      case 4:
         version = encodedStrings[0];
         break;
      case 5:
      case 6:
      case 7:
         version = encodedStrings[10];
         break;
      case 8:
         version = encodedStrings[4];
         break;
      case 9:
      case 10:
         version = encodedStrings[2];
         break;
      case 11:
      case 12:
      case 13:
         version = encodedStrings[8];
         break;
      case 14:
      case 15:
         version = encodedStrings[9];
         break;
      case 16:
      case 17:
      case 18:
         version = encodedStrings[7];
         break;
      case 19:
      case 20:
         version = encodedStrings[3];
         break;
      case 21:
         version = encodedStrings[1];
         break;
      default:
         version = encodedStrings[5];
      }

      return version;
   }

   /**
    * Levels 2 to 6 are the android.util.Log priorities from VERBOSE to ERROR. A null text is
    * logged as an empty message.
    */
   public static final void logMessage(String texte, int niveau) {
      String protogenTag = WDProjet.getInstance().getNomApplication();
      String message = texte == null?"":texte;
      switch(niveau) {
      case 2:
         Log.v(protogenTag, message);
         break;
      case 3:
         Log.d(protogenTag, message);
         break;
      case 4:
         Log.i(protogenTag, message);
         break;
      case 5:
         Log.w(protogenTag, message);
         break;
      case 6:
         Log.e(protogenTag, message);
         break;
      default:
         // Any other level fails a debug assertion but is still logged at verbose level, so the
         // message is not lost.
         DebugLog.assertFailed(encodedStrings[16]);
         Log.v(protogenTag, message);
      }

   }

   /**
    * The enum ordinal is translated to a case number through DeviceModelMap.ordinalMap. Case 1
    * compares the whole build fingerprint, cases 2 to 4 compare only Build.MODEL exactly, and any
    * unmapped model gives false.
    */
   public static final boolean matchesDevice(DeviceModel model) {
      boolean presentOnDevice;
      switch(DeviceModelMap.ordinalMap[model.ordinal()]) {
      case 1:
         presentOnDevice = getDeviceFingerprint().equals(encodedStrings[20]);
         break;
      case 2:
         presentOnDevice = Build.MODEL.equals(encodedStrings[19]);
         break;
      case 3:
         presentOnDevice = Build.MODEL.equals(encodedStrings[17]);
         break;
      case 4:
         presentOnDevice = Build.MODEL.equals(encodedStrings[18]);
         break;
      default:
         presentOnDevice = false;
      }

      return presentOnDevice;
   }

   /**
    * Type 4 gives the total capacity and any other value gives the free space, both in bytes. The
    * result is 0 when there is no external directory or it does not exist.
    */
   public static final long getStorageBytes(int type) {
      long totalSize = 0L;
      File externalDir = getExternalStorageDir();
      if(externalDir != null && externalDir.exists()) {
         StatFs statFs = new StatFs(externalDir.getPath());
         if(statFs != null) {
            if(type == 4) {
               // Both factors are cast to long before multiplying to avoid int overflow: 4,000,000
               // blocks of 4096 bytes give 16,384,000,000, well past Integer.MAX_VALUE.
               totalSize = (long)statFs.getBlockCount() * (long)statFs.getBlockSize();
            } else {
               totalSize = (long)statFs.getAvailableBlocks() * (long)statFs.getBlockSize();
            }
         }
      }

      return totalSize;
   }

   /**
    * The appended empty strings add nothing, so BRAND "x", PRODUCT "y" and DEVICE "z" give "xyz".
    * matchesDevice compares this value against a table entry.
    */
   public static final String getDeviceFingerprint() {
      StringBuffer sb = new StringBuffer();
      sb.append(Build.BRAND).append("");
      sb.append(Build.PRODUCT).append("");
      sb.append(Build.DEVICE);
      return sb.toString();
   }

   /**
    * Class.forName loads and initialises the class named by entry 21. Only ClassNotFoundException
    * maps to false; any other error from loading propagates to the caller.
    */
   public static final boolean hasOptionalClassOne() {
      boolean classFound = false;

      try {
         Class.forName(encodedStrings[21]);
         classFound = true;
      } catch (ClassNotFoundException e) {
         ;
      }

      return classFound;
   }

   public static final int getSdkLevel() {
      return Build.VERSION.SDK_INT;
   }

   public static final String getDeviceId() {
      // The service name comes from entry 12, and the result is cast to TelephonyManager. A null
      // manager gives an empty string.
      TelephonyManager mgr = (TelephonyManager)WDAppManager.getContext().getSystemService(encodedStrings[12]);
      return mgr == null?"":mgr.getDeviceId();
   }

   /**
    * Root of primary external storage; getStorageBytes measures the filesystem at this path.
    */
   public static final File getExternalStorageDir() {
      return Environment.getExternalStorageDirectory();
   }

   public static final File getDocumentsDirectory() {
      return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
   }

   /**
    * Same check as hasOptionalClassOne, using entry 11 instead.
    */
   public static final boolean hasOptionalClassTwo() {
      boolean classFound = false;

      try {
         Class.forName(encodedStrings[11]);
         classFound = true;
      } catch (ClassNotFoundException e) {
         ;
      }

      return classFound;
   }

   /**
    * Result 0 means Play services are available, and the method returns without doing anything.
    * For a non-zero code, the platform error text becomes the exception message, and the code
    * travels with it.
    */
   public static final void checkPlayServices() throws CoreException {
      int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(WDAppManager.getContext());
      if(code != 0) {
         String errorMessage = GooglePlayServicesUtil.getErrorString(code);
         // a recoverable error is only accepted if the user was shown the resolution dialog
         if(!GooglePlayServicesUtil.isUserRecoverableError(code) || !DialogueManager.getInstance().showErrorDialog(code, errorMessage)) {
            throw new CoreException(errorMessage, code);
         }
      }

   }

   /**
    * For example, a device at API level 19 gets entry 3.
    */
   public static final String getSdkVersionName() {
      return versionNameForSdk(getSdkLevel());
   }

   public static final String getReleaseVersion() {
      return Build.VERSION.RELEASE;
   }

   /**
    * Reads the Settings.System value whose key is entry 15. An empty string is returned both when
    * there is no resolver and when the setting is absent, so callers never receive null.
    */
   public static final String getAndroidId() {
      ContentResolver contentResolver = WDAppManager.getContentResolver();
      String androidId = "";
      if(contentResolver != null) {
         androidId = Settings.System.getString(contentResolver, encodedStrings[15]);
         if(androidId == null) {
            androidId = "";
         }
      }

      return androidId;
   }

   /**
    * XORs each character in place with a key chosen by position modulo 5 (25, 25, 60, 70, 87), so
    * the caller's array is overwritten. The result is interned, so equal decoded strings share one
    * instance.
    */
   private static String decodeChars(char[] chars) {
      int length = chars.length;
      for(int index = 0; length > index; ++index) {
         char c = chars[index];
         int key;
         switch(index % 5) {
         case 0:
            key = 25;
            break;
         case 1:
            key = 25;
            break;
         case 2:
            key = 60;
            break;
         case 3:
            key = 70;
            break;
         default:
            key = 87;
         }
         chars[index] = (char)(key ^ c);
      }
      return new String(chars).intern();
   }

   /**
    * A one-character input is XORed with 0x57 here and then with 25 in decodeChars, giving a
    * combined key of 78. Longer inputs pass through unchanged.
    */
   private static char[] toXorChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length == 1) {
         chars[0] ^= 0x57;
      }
      return chars;
   }

   static {
      // The methods above read these entries by position, so their order must not change.
      String[] strings = new String[]{decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars(""))};
      encodedStrings = strings;
   }
}
