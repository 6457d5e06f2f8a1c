package com.jaldevio.app;

public final class R {
  private R() {}

  public static final class color {
    public static int jaldevio_background = 0x7f050021;

    public static int ic_launcher_background = 0x7f050072;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher_background = 0x7f0700aa;

    public static int ic_launcher_foreground = 0x7f0700ab;

    public static int ic_stat_push = 0x7f0700b5;

    public static int splash = 0x7f070102;

    private drawable() {}
  }

  public static final class layout {
    public static int activity_main = 0x7f0c001d;

    private layout() {}
  }

  public static final class mipmap {
    public static int jaldevio = 0x7f0e0000;

    public static int jaldevio_foreground = 0x7f0e0001;

    public static int jaldevio_round = 0x7f0e0002;

    public static int ic_launcher = 0x7f0e0003;

    public static int ic_launcher_background = 0x7f0e0004;

    public static int ic_launcher_foreground = 0x7f0e0005;

    public static int ic_launcher_round = 0x7f0e0006;

    private mipmap() {}
  }

  public static final class string {
    public static int STORE_CHANNEL = 0x7f110000;

    public static int app_name = 0x7f11001d;

    public static int custom_url_scheme = 0x7f110043;

    public static int default_notification_channel_id = 0x7f110044;

    public static int gcm_defaultSenderId = 0x7f110051;

    public static int google_api_key = 0x7f110052;

    public static int google_app_id = 0x7f110053;

    public static int google_crash_reporting_api_key = 0x7f110054;

    public static int google_storage_bucket = 0x7f110055;

    public static int package_name = 0x7f1100be;

    public static int project_id = 0x7f1100c4;

    public static int title_activity_main = 0x7f1100cc;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 0x7f12000b;

    public static int AppTheme_NoActionBar = 0x7f12000c;

    public static int AppTheme_NoActionBarLaunch = 0x7f12000d;

    private style() {}
  }

  public static final class xml {
    public static int config = 0x7f140000;

    public static int file_paths = 0x7f140001;

    private xml() {}
  }
}
