/*
 * Holds shared constant values for the program: nested enums map names to int codes or display
 * strings, and the plain fields supply keys, file names, paths, URL templates and labels. Every
 * field declared in an interface is implicitly public, static and final, so none of these can be
 * reassigned. DBSCHEMA adds a parse method that resolves a constant by its name, not by its
 * display string.
 */
package com.telvizo.earray.common.util;

import java.io.File;

/**
 * Contains the constants
 *
 */
public interface CommonConstants {


  /**
   * EnumS
   */
  static enum APPLICATIONTYPEENUM {
    /**
     * The only constant has code 2, the same code GEMLIMPORTEDBYENUM gives its own CGH constant.
     */
    CGH(2);

    public int value;

    APPLICATIONTYPEENUM(int value) {
      this.value = value;
    }

    /**
     * A constant declared without an argument would get -1 through this constructor.
     */
    APPLICATIONTYPEENUM() {
      this.value = -1;
    }

    /**
     * With no access modifier, this getter can only be called from this package; code elsewhere
     * reads the public value field directly.
     */
    int getValue() {
      return this.value;
    }
  }

  static enum GEMLIMPORTEDBYENUM {
    /**
     * The codes run 1 to 4 in declaration order, so EARRAY gives 1 and EARRAYCUSTOM gives 4.
     */
    EARRAY(1), CGH(2), FE(3), EARRAYCUSTOM(4);
    
    int value;
    
    GEMLIMPORTEDBYENUM(int value) {
      this.value = value;
    }
    
    public int getValue() {
      return this.value;
    }
    
  }
  
  /**
   * DBSCHEMA - Names entered into DBSCHEMA Table.
   *
   */
  static enum DBSCHEMA {
    /**
     * The value strings differ from the constant names. CommonUtil.getCommonStorageDirectory looks
     * rows up by name(), so renaming COMMON_STORAGE_DIR changes that lookup key.
     */
    VERSION("VERSION"),
    ADMIN_DATA("ADMIN_DATA"),
    CATALOG_ARRAYDESIGN_DATA("AgilentCatalog ArrayDesign Data"),
    CATALOG_PROBEGROUP_DATA("AgilentCatalog ProbeGroup Data"),
    CATALOG_PROBE_DATA("AgilentCatalog Probe Data"),
    WRKGRP_ARRAYDESIGN_DATA("WorkGroup ArrayDesign Data"),
    WRKGRP_PROBEGROUP_DATA("WorkGroup ProbeGroup Data"),
    WRKGRP_PROBE_DATA("WorkGroup Probe Data"),
    WRKGRP_PROBE_DATA_TE("WorkGroup Probe Data TargetEnrichment"),
    WRKGRP_PROBE_DATA_CGH("WorkGroup Probe Data CGH"),
    WRKGRP_PROBE_DATA_CHIP("WorkGroup Probe Data Chip"),
    WRKGRP_PROBE_DATA_EXP("WorkGroup Probe Data Expression"),
    COMMON_STORAGE_DIR("Common Storage Directory"),
    PRB_CATALOG_EXP_LUCENE_INDEX_DOWNLOAD("PRB_CATALOG_EXP_LUCENE_INDEX_DOWNLOAD"),
    EXONIC_INTERVAL_DATA("Exonic Interval Data"),
    PATCH_INSTALLER_DATA("Patch Installer Data"),
    CONTROL_GRID_DATA("Control Grid Data"),
    LUCENE_INDEX_DOWNLOAD("LUCENE_INDEX_DOWNLOAD"),
    /**
     * This display string equals the SNP_LUCENE_INDEX key declared further down, so both hold
     * "SNP_LUCENE_INDEX".
     */
    SNP_LUCENE_INDEX_DOWNLOAD("SNP_LUCENE_INDEX"),
    SERVER_VERSION("SERVER VERSION"),
    MICRO_RNA_LUCENE_INDEX_DOWNLOAD("MICRO_RNA_LUCENE_INDEX"),
    TE_LUCENE_INDEX_DOWNLOAD("TE_LUCENE_INDEX");
    public String value;

    private DBSCHEMA(String value) {
      this.value = value;
    }

    /**
     * Matching ignores case but compares against name(), not value: "exonic_interval_data" returns
     * EXONIC_INTERVAL_DATA, while "Exonic Interval Data" has a space and throws.
     */
    public static DBSCHEMA parseValue(final String name) {
      for (final DBSCHEMA dbschema : DBSCHEMA.values()) {
        if (dbschema.name().equalsIgnoreCase(name)) {
          return dbschema;
        }
      }
      // A null or unmatched name ends here, because equalsIgnoreCase(null) returns false for every
      // constant; null shows up as 'null' in the message.
      throw new IllegalArgumentException(
          "Cannot be parsed into an enum element : '" + name + "'");
    }

    /**
     * Returns the display string, for example "Exonic Interval Data" for EXONIC_INTERVAL_DATA,
     * rather than the name() form that parseValue accepts.
     */
    public String getValue() {
      return this.value;
    }
  }

  public static enum EventType {
    PendingTaskStatusChange, AgilentDataUpdate
  }

  /**
   * Even without the final keyword, this interface field is a constant.
   */
  public static String TYPE = "type";


  public static final String EARRAY_CONFIG_DIRECTORY = "config/";

  /**
   * CommonUtil.storeDBConfig joins this with EARRAY_CONFIG_DIRECTORY to get
   * config/DBConfig.properties, which resolves against the process working directory.
   */
  public static final String DB_CONFIG_FILENAME = "DBConfig.properties";

  /**
   * Log Directory constants
   */
  public static final String LOG_DIRECTORY = "log";
  /**
   * File.separator is read when the interface is initialised, so the result is
   * "FeatureExtraction\Logs" on Windows and "FeatureExtraction/Logs" elsewhere.
   */
  public static final String LOG_FIRECTORY_FEATURE_EXTARCTION =
      "FeatureExtraction" + File.separator + "Logs";
  public static final String CLIENT_LOG_ZIP_FILE = "ClientLogs";
  /**
   * Unlike the log path above, this path always uses forward slashes, whatever the platform.
   */
  public static final String CLIENT_LOG_ZIP_PATH =
      "userdata/errorlogs/";
  public static final String FINDER_CONFIG_DIRECTORY = "finderconfig/";
  public static final String WRITER_COLUMN_DIRECTORY = "writersColumn";
  public static final String AGILENT_CATELOG = "Agilent Catalog";
  public static final String AGILENT_CATELOG_FOLDER = "AgilentCatalog";

  public static final String AGILENT_EARRAY_URL =
      "https://arrays.vendor.example/";

  public static final String PENDING_TASKS = "Tasks";

  /**
   * Table Column Names constants
   */
  public static final String STATUS = "STATUS";
  public static final String DESIGN_NAME = "Design Name";
  public static final String DOMAIN = "Domain";
  public static final String CREATED_BY = "CreatedBy";


  /**
   * Key constants
   */
  String EARRAY_ERROR_KEY = "EARRAY_ERROR_KEY";
  String EARRAY_MESSAGE_KEY = "EARRAY_MESSAGE_KEY";
  String FINDER_ACTION_PARAM_VALUES_KEY = "FINDER_ACTION_PARAM_VALUES";
  String FINDER_SELECTED_OBJECTS_KEY = "SELECTED_OBJECTS";
  String SEARCH_FINDER_PAGE_NAME = "searchfinderpagename";
  String SEARCH_FINDER_PAGE_HEADER = "searchfinderpageheader";
  String SEARCH_FINDER_PARAMS = "EArraySearchParams";
  /**
   * The profile bean uses "applicationType" for its own key, and HashMap keys are case-sensitive,
   * so this key and that one name different entries.
   */
  String APPLICATION_TYPE = "applicationtype";
  String ATTRIBUTE_ID = "id";
  String ATTRIBUTE_NAME = "name";
  /**
   * Gives two-digit month, two-digit day and four-digit year, an order that differs from the
   * yyyyddMM_HHmm pattern of CommonUtil's formatter, so text from one does not parse with the
   * other.
   */
  String DATE_FORMAT = "MM/dd/yyyy";
  String COPY_PREFIX = "Copy_Of_";
  String EARRAY_USER_PROFILE = "earrayUserProfile";
  String JOB_QUEUE_ID = "JOB_QUEUE_ID";
  String JOB_NAME = "JOB_NAME";
  String JOB_TYPE = "JOB_TYPE";
  String USER_DOMAIN_ID = "USER_DOMAIN_ID";
  String DESIGN_DATA_NAVIGATOR = "Design Data";
  /**
   * Has the same text as PENDING_TASKS, so the two can be used interchangeably.
   */
  String PENDING_TASK_NAVIGATOR = "Tasks";
  String AGILENT_CATALOG_DOMAIN_ID = "AgilentCatalogDomainId";
  String AGILENT_CATALOG_DOMAIN_NAME = "AgilentCatalogDomainName";
  String SECONDARY_DOMAINS = "Secondary Domain(s)";
  String EARRAY_PARAMETERS_MAP = "EarryParametersMap";
  String ANNOTATION_CATEGORY_MAP = "annotationCategoryMap";
  String PG_CREATE_EDIT_PANEL = "PgCreateEditPanel";
  String ARRAYDESIGN_VIEW_PANEL = "arrayDesignViewPanel";
  String MAPPING_FILE_NAME = "Mapping.tdt";
  String TAGSETS_FILE_NAME = "TagSets.tdt";
  String CHROMOSOME_MAPPING_FILE_NAME = "ChrMap.tdt";
  String EARRAY_VERSION = "EArray Version";
  String UPDATE_AVAILABLE = "Update Available";
  String MOVE_DESIGN_FLAG = "MoveDesign";
  String TAB_CHAR = "\t";
  String COMMON_MESSAGE_BUNDLE_NAME =
      "com.telvizo.earray.ui.messages.Common_Messages";
  String COMMON_LABELS_BUNDLE_NAME =
      "com.telvizo.earray.ui.labels.Common_Labels";
  String DOMAIN_ID = "Domain_Id";
  String APP_TYPE = "App_Type";
  String PROBE_TYPE = "Probe_Type";
  String TRAY_ICON_IMAGE_PATH =
      "resources/com/telvizo/earray/common/ui/util/Agilent_Genomic_16x16.png";
  String WAIT_ICON_IMAGE_PATH =
      "resources/com/telvizo/earray/common/ui/component/wait.gif";
  String SELECT = "Select";
  String YES = "Yes";
  String NO = "No";
  String COUNTER = "Counter";
  String VALUE = "value";
  String AGILENT_TECH_PERSON_ID = "AGILENT_TECH_PERSON_ID";
  int MAX_NO_OF_RETRY = 5;

  /**
   * CommonUtil.storeDBConfig overwrites the host and port keys in DBConfig.properties and keeps
   * the file's other entries as they were loaded.
   */
  String DBHOST_KEY_NAME = "database.hostname";
  String DBPORT_KEY_NAME = "database.portnumber";
  String DBUSER_KEY_NAME = "database.username";
  String DBPASS_KEY_NAME = "database.password";
  String DBDB_KEY_NAME = "database.name";
  String EARRAY_PARA_FEATURE_PER_TARGET = "microRNA_FEATURE_PER_TARGET";
  String FLAG_WIZARD_CLOSE = "wizardCloseFlag";

  String DBINFO_FEATURE_EXTRACTION = "FeatureExtraction";
  String DBINFO_FILE_NAME_FEATURE_EXTRACTION = "DBConnectInfo.ini";
  String LUCENE_DIR_NAME = "lucene";
  /**
   * The template holds the literal tokens <earray_id> and <app_type>, which must be replaced
   * before use; like the user URL below, it is a path with no host part.
   */
  String REQUEST_FOR_QUOTE_URL =
      "/array/orderComplete.do?eArrayAction=displayOrderDetails&ArrayDesignId=" +
          "<earray_id>&" +
          "applicationType=<app_type>&fromPage=searchArrayDesignPage&fromMail=true";

  String CRETE_NEW_USR_URL = "/admin/createUser.do?eArrayAction=" +
      "executeShow&retrieveData=true&fromMail=true";
  String ALL = "ALL";

  String JOBMANAGEMENT_CONSOLE_KEY = "jobmanagementconsole";
  String ATTACHMENT_PANEL_KEY = "attachmentpanel";
  String EARRAY_DEFAULT_DIRECTORY = "eArrayDefaultDirectory";
  String ATTACHMENT_DIALOG_KEY = "attachmentDialogKey";
  String JOBMANAGEMENT_TROUBLESHOOT_PAGE = "JobManagementTroubleShootPage";
  String NOTIFY_SUPPORT_TEAM_ACTION = "NotifySupportTeam";
  String LOCKWAITEXCEPTION = "Lock wait timeout exceeded";
  /**
   * CommonUtil.storeDBConfig matches ini lines by prefix, so a line such as "Port=1234;" is
   * rewritten whole as Port=, the new port and a semicolon, and any line that merely begins with
   * SERVER is replaced too.
   */
  String HOST_NAME_FEATURE_EXTRACTION = "SERVER";
  String PORT_NUMBER_FEATURE_EXTRACTION = "Port";

  String SYSTEM_PROPERTIES_CONFIG_FILENAME = "SystemConfig.properties";
  /**
   * The host and port names match the standard Java networking system properties, while the
   * server-side keys below drop the http. prefix.
   */
  String PROXY_HOST = "http.proxyHost";
  String PROXY_PASSWORD = "http.proxyPassword";
  String PROXY_USER = "http.proxyUser";
  String PROXY_PORT = "http.proxyPort";

  String SERVER_PROXY_HOST = "proxyHost";
  String SERVER_PROXY_PASSWORD = "proxyPassword";
  String SERVER_PROXY_USER = "proxyUser";
  String SERVER_PROXY_PORT = "proxyPort";
  String SERVER_USE_PROXY = "useProxy";
  String IS_PROXY_SETTING_DONE = "IS_PROXY_SETTING_DONE";
  String FROM_NETWORK_SEARCH = "FROM_NETWORK_SEARCH";

  /**
   * Returned and compared as text: the profile bean's isGuestUser returns "false" as a string, not
   * as a boolean.
   */
  String TRUE = "true";
  String FALSE = "false";

  // Network Search
  String NETWORK_SEARCH_PAGE = "NetWorkSearchFinderConfigurationPage";
  String PATHWORK_SOURCE = "SOURCE";
  String SPECIES = "SPECIES";
  String CURRENT_SEARCH_PAGE = "CURRENT_SEARCH_PAGE";

  // Job queue related
  String[] JOB_QUEUE_REF_DELETE =
      { "query.jobqueuerefdelete.from.datatransferqueue" };

  // Job processor related
  String DATA_TRANSFER_PROCESSOR = "Data_Transfer_Process";
  String DNA_JOB_PROCESSOR = "DNA_Process";
  String COMMON_JOB_PROCESSING = "COMMON_JOB_PROCESSING";
  String MAX_JVM_TO_START = "maxJVM";

  // For Network Properties Related Search
  String CUSTOMIZE_FILE_NAME = "NetworkCustomization.properties";
  String LITERATURE_SEARCH_PAGE = "LiteratureSearchFinderConfigurationPage";
  /** For Customized NetWorks */
  String NETWORK_SEARCH_PATHWORKINFOLIST = "pathworkinfolist";
  String ALL_ORGANISMS = "All organisms";
  String CURRENT_PATHWORK_INFO_OBJECT = "pathworkinfoobject";

  String SNP_LUCENE_INDEX = "SNP_LUCENE_INDEX";
  String SNP_SPECIES_FILE_NAME = "SNP_SPECIES.txt";
  String SNP_SPECIES_MAP = "SNP_SPECIES_MAP";
  String SNP_REFERENCE_MAP = "SNP_REFERENCE_MAP";
  String COVERAGE_INPROGRESS_LIST = "coverageList";
  String SPECIES_INDEX = "_speciesIndex";
  String SEARCHER = "LUCENE_SEARCHER";

  /**
   * Has the same text as ATTRIBUTE_ID, and NETWORK_NAME has the same text as ATTRIBUTE_NAME.
   */
  String NETWORK_ID = "id";
  String NETWORK_NAME = "name";
  String SOURCE = "pathwork_source";
  String NETWORK_PATH = "url";
  String NETWORK_DOMAIN = "domain_id";
  String NETWORK_CREATED_BY = "created_by";
  String MY_NETWORKS = "My Networks";
  String ALS_INSP_INSTANCE = "ALS_INSP_INSTANCE";
  String ALS_INSTANCE = "ALS_INSTANCE";
  String SEQUENCE_NETWORKPATHWAYS = "network_pathways";

  String NETWORK_SEQ_ABBR = "ALSP";
  String ALSPATHWORKSOURCE = "ALSPathworkSource";
  String MYFAVORITESPATHWORKSOURCE = "My Favorites";

}
