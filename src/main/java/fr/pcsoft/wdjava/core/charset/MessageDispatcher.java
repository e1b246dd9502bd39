/*
 * Runs a nested message loop on the current thread's Looper. pumpMessages takes messages straight
 * from the thread's MessageQueue through a method looked up reflectively, dispatches unrelated
 * ones itself, and returns once the awaited id reaches this thread's handler. postAndPump sends a
 * fresh id to itself and pumps until that id comes back, so work queued ahead of it runs first.
 * The shared state is three static fields: the id counter, the per-thread handler in
 * handlerHolder, and pendingCounts, which records the ids that nested pumps are waiting for.
 */
package fr.pcsoft.wdjava.core.charset;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.SparseArray;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.CoreStateException;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowInfo;

import java.lang.reflect.Method;
import java.util.LinkedList;

public class MessageDispatcher {
   public static final int MSG_CALLBACK = 5182;
   /**
    * Messages with this what value are held back, rather than dispatched, when FLAG_DEFER is set.
    */
   public static final int MSG_DEFERRED = 1108;
   public static final int MSG_INTERNAL = 3183;
   /**
    * Starting value of the id counter, and the value it resets to when it wraps.
    */
   public static final int FIRST_MESSAGE_ID = 5500;
   private static final String[] encodedStrings;
   public static int lastMessageId;
   public static final ThreadLocal handlerHolder;
   /**
    * Maps each awaited message id to the number of active pumps waiting for it.
    */
   private static final SparseArray<PendingMessageCount> pendingCounts;
   public static final int FLAG_WAIT = 1;
   public static final int FLAG_DEFER = 2;

   /**
    * Lazily creates one Handler per thread. prepareLooper runs first because new Handler() needs a
    * Looper on the current thread; the main thread already has one.
    */
   public static final synchronized Handler getThreadHandler() {
      Handler localHandler = (Handler)handlerHolder.get();
      if(localHandler == null) {
         prepareLooper();
         localHandler = new Handler();
         handlerHolder.set(localHandler);
      }

      return localHandler;
   }

   // Runs the current thread's message queue until the message with the given id arrives.
   public static void pumpMessages(long delay, int messageId, int flags, WindowInfo window) {
      // touch events are only blocked when pumping on the main thread
      boolean blockTouch = (flags & FLAG_WAIT) > 0 && ThreadUtils.isMainThread();
      // The previous value is saved so that a nested pump restores its caller's blocking state
      // instead of clearing it.
      boolean previousBlockTouch = false;
      if(blockTouch) {
         if(window == null) {
            window = WDAppelContexte.getContexte().getCurrentWindow();
         }
         if(window != null) {
            previousBlockTouch = window.isBloqueTouchEvent();
            window.setBloqueTouchEvent(true);
         }
      }

      Handler handler = getThreadHandler();
      LinkedList<Message> deferred = null;
      try {
         // nested pumps waiting for the same id share one counter
         PendingMessageCount count = pendingCounts.get(messageId);
         if(count != null) {
            count.increment();
         } else {
            pendingCounts.put(messageId, new PendingMessageCount(1));
         }

         MessageQueue queue = Looper.myQueue();
         Method queueMethod = null;
         try {
            // The no-argument MessageQueue method named by entry 2 is made accessible so the loop
            // can take the next message itself. If the lookup fails, an error is shown,
            // queueMethod stays null, and the first invoke below then ends the loop through its
            // catch block.
            queueMethod = MessageQueue.class.getDeclaredMethod(encodedStrings[2], (Class[])null);
            queueMethod.setAccessible(true);
         } catch (NoSuchMethodException e) {
            WDErreurManager.showError(WDMessages.getMessage(encodedStrings[3]));
         }

         // A non-zero delay schedules a MessageSendTask for this handler and id; the sign is
         // ignored, so -300 and 300 both wait 300 ms. With 0, nothing is scheduled here and the
         // awaited message must be sent elsewhere, as postAndPump does.
         if(delay != 0L) {
            handler.postDelayed(new MessageSendTask(handler, messageId), Math.abs(delay));
         }

         while(true) {
            Message message;
            try {
               message = (Message)queueMethod.invoke(queue);
            } catch (Exception e) {
               WDErreurManager.handleException(e);
               break;
            }

            if(message == null) {
               // no message: the looper is quitting
               break;
            }

            // The index stays -1 unless the message targets this thread's handler and its what
            // value is an awaited id.
            int index = -1;
            Handler target = message.getTarget();
            if(target != null) {
               if(target == handler) {
                  index = pendingCounts.indexOfKey(message.what);
               }
               // Messages for other handlers, and unawaited ones for this handler, are dispatched
               // here as a normal loop would do.
               if(index < 0) {
                  try {
                     // deferred messages are re-posted once the pump ends
                     if(message.what == MSG_DEFERRED && (flags & FLAG_DEFER) > 0) {
                        if(deferred == null) {
                           deferred = new LinkedList<Message>();
                        }
                        // A copy is kept because the original is recycled immediately afterwards.
                        deferred.add(Message.obtain(message));
                        message.recycle();
                        continue;
                     }
                     target.dispatchMessage(message);
                  } catch (StackOverflowError e) {
                     DebugLog.error(encodedStrings[1], null);
                  } catch (CoreStateException e) {
                     DebugLog.error(encodedStrings[0], null);
                  }
                  message.recycle();
                  continue;
               }
            }

            if(index >= 0) {
               if(message.what != messageId) {
                  // message awaited by another pump: put it back in the queue
                  handler.sendMessage(Message.obtain(message));
                  message.recycle();
                  continue;
               }
               // Each matching pump consumes one waiter; the entry is removed when the last waiter
               // for that id finishes.
               PendingMessageCount pending = pendingCounts.get(message.what);
               if(pending != null && pending.getCount() > 1) {
                  pending.decrement();
               } else {
                  pendingCounts.remove(message.what);
               }
            }
            // Also reached by a message with no target, which likewise ends the pump. The finally
            // block runs on both return and break.
            return;
         }
      } finally {
         // Held messages are sent again in arrival order, and touch blocking is reset to its saved
         // value.
         if(deferred != null && !deferred.isEmpty()) {
            while(deferred.size() > 0) {
               handler.sendMessage(deferred.poll());
            }
         }
         if(blockTouch && window != null) {
            window.setBloqueTouchEvent(previousBlockTouch);
         }
      }
   }

   /**
    * For example, with lastMessageId at 5500, id 5501 is sent to this thread's handler, and the
    * pump runs until 5501 comes back. Messages of type MSG_DEFERRED found on the way are re-sent
    * only afterwards.
    */
   public static final void postAndPump() {
      int id = nextMessageId();
      Message.obtain(getThreadHandler(), id).sendToTarget();
      pumpMessages(0L, id, FLAG_WAIT | FLAG_DEFER, (WindowInfo)null);
   }

   /**
    * The first call returns 5501. After Integer.MAX_VALUE the counter goes back to 5500 itself,
    * avoiding overflow into negative ids.
    */
   public static final int nextMessageId() {
      if(lastMessageId == Integer.MAX_VALUE) {
         lastMessageId = FIRST_MESSAGE_ID;
      } else {
         ++lastMessageId;
      }

      return lastMessageId;
   }

   /**
    * Only worker threads without a Looper get one here; calling it again on such a thread does
    * nothing.
    */
   public static final void prepareLooper() {
      if(!ThreadUtils.isMainThread() && Looper.myLooper() == null) {
         Looper.prepare();
      }

   }

   /**
    * Same in-place XOR scheme as in DeviceInfo, with position keys 66, 62, 49, 23 and 66.
    */
   private static String decodeChars(char[] chars) {
      int length = chars.length;
      for(int index = 0; length > index; ++index) {
         char c = chars[index];
         int key;
         switch(index % 5) {
         case 0:
            key = 66;
            break;
         case 1:
            key = 62;
            break;
         case 2:
            key = 49;
            break;
         case 3:
            key = 23;
            break;
         default:
            key = 66;
         }
         chars[index] = (char)(key ^ c);
      }
      return new String(chars).intern();
   }

   /**
    * The extra XOR with 0x42 equals the index-0 key of 66, so a one-character string comes back
    * unchanged after decodeChars.
    */
   private static char[] toXorChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length == 1) {
         chars[0] ^= 0x42;
      }
      return chars;
   }

   static {
      // The lookup table must be built here before pumpMessages can read entries 0 to 3.
      String[] strings = new String[]{decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars(""))};
      encodedStrings = strings;
      lastMessageId = FIRST_MESSAGE_ID;
      handlerHolder = new ThreadLocal();
      pendingCounts = new SparseArray();
   }
}
