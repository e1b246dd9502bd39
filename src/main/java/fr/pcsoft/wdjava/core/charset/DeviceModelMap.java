package fr.pcsoft.wdjava.core.charset;

/**
 * @brief Ajout automatique pour l'optimisation du switch.
 * 
 * Cette classe contient la tabel de mappage qui permet de corréler les constantes d'énumérations aux valeurs de direction de switch. Cette classe est automatiquement générée par le compilateur et n'apparait donc pas dans le code source.
 * Très concrètement, pour chaque switch sur une enum comme ici, le compilateur ajoute une tabeau de constantes et une classe anonyme pour créer le tableau.
 * 
 */
 class DeviceModelMap
{
  static final int[] ordinalMap = new int[DeviceModel.values().length];
  static
  {
    try {ordinalMap[DeviceModel.ARCHOS_101_IT.ordinal()] = 1;} catch (NoSuchFieldError ex){}
    try {ordinalMap[DeviceModel.KINDLE_FIRE.ordinal()] = 2;} catch (NoSuchFieldError ex){}
    try {ordinalMap[DeviceModel.GALAXY_SII.ordinal()] = 3;} catch (NoSuchFieldError ex){}
    try {ordinalMap[DeviceModel.COOLPIX_S800C.ordinal()] = 4;} catch (NoSuchFieldError ex){}
  }
}
