package com.soldarel.connect;

/**
 * The build's constants (Gradle generated this class for the rxHpathy flavour; Maven builds keep it here).
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.soldarel.connect";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "rxHpathy";
  public static final int VERSION_CODE = 241;
  public static final String VERSION_NAME = "2.41";
  public static final String APP_ID = "rxHpathy";
  public static final String APP_FOR = "rxHpathy";
  public static final String CLIENT = "rxHpathy";
  public static final String BASE_URL = "https://api.clinic-app.example";
  public static final String appName = "rxHpathy";
  public static final String app_id = "rxHpathy";
  public static final String clientType = "rxHpathy";
  public static final String fIREBASE_CONFIG = "rxHpathy";
  public static final String product_flavour = "rxHpathy";
  public static final boolean ocConsultation = false;
  // The app ids of the other clinic builds, which the shared code compares app_id with.
  public static final String arogyamTherapy = "arogyamTherapy";
  public static final String dakshHeartCare = "dakshHeartCare";
  public static final String dentalHubb = "dentalHubb";
  public static final String docmedx = "docmedx";
  public static final String drChaitanyaBuvasHormocare = "drChaitanyaBuvasHormocare";
  public static final String drGaneshChildCare = "drGaneshChildCare";
  public static final String drKaushalNeuroClinic = "drKaushalNeuroClinic";
  public static final String drRajBondreMDGoldMedalist = "drRajBondreMDGoldMedalist";
  public static final String maneMultispecialityHospital = "maneMultispecialityHospital";
  public static final String petswoof = "petswoof";
  public static final String soldarelConnect = "soldarelConnect";
  public static final String thungaHospital = "thungaHospital";
}
