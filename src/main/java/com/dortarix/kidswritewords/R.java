package com.dortarix.kidswritewords;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black_overlay=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int a=0x7f020000;
        public static final int ae=0x7f020001;
        public static final int b=0x7f020002;
        public static final int btnedit=0x7f020003;
        public static final int btnhelp=0x7f020004;
        public static final int btninfo=0x7f020005;
        public static final int btnquit=0x7f020006;
        public static final int btnread=0x7f020007;
        public static final int btnrefresh=0x7f020008;
        public static final int btnsettings=0x7f020009;
        public static final int btnweiter=0x7f02000a;
        public static final int c=0x7f02000b;
        public static final int d=0x7f02000c;
        public static final int e=0x7f02000d;
        public static final int f=0x7f02000e;
        public static final int g=0x7f02000f;
        public static final int h=0x7f020010;
        public static final int hg=0x7f020011;
        public static final int i=0x7f020012;
        public static final int ic_launcher=0x7f020013;
        public static final int img_affe=0x7f020014;
        public static final int img_apfel=0x7f020015;
        public static final int img_auge=0x7f020016;
        public static final int img_auto=0x7f020017;
        public static final int img_baer=0x7f020018;
        public static final int img_bagger=0x7f020019;
        public static final int img_baum=0x7f02001a;
        public static final int img_biene=0x7f02001b;
        public static final int img_delfin=0x7f02001c;
        public static final int img_elefant=0x7f02001d;
        public static final int img_ente=0x7f02001e;
        public static final int img_esel=0x7f02001f;
        public static final int img_eule=0x7f020020;
        public static final int img_feder=0x7f020021;
        public static final int img_fisch=0x7f020022;
        public static final int img_frosch=0x7f020023;
        public static final int img_gabel=0x7f020024;
        public static final int img_gans=0x7f020025;
        public static final int img_geld=0x7f020026;
        public static final int img_giraffe=0x7f020027;
        public static final int img_hahn=0x7f020028;
        public static final int img_hammer=0x7f020029;
        public static final int img_hase=0x7f02002a;
        public static final int img_hund=0x7f02002b;
        public static final int img_igel=0x7f02002c;
        public static final int img_katze=0x7f02002d;
        public static final int img_kuh=0x7f02002e;
        public static final int img_loewe=0x7f02002f;
        public static final int img_maus=0x7f020030;
        public static final int img_pferd=0x7f020031;
        public static final int img_rose=0x7f020032;
        public static final int img_schaf=0x7f020033;
        public static final int img_spinne=0x7f020034;
        public static final int img_tiger=0x7f020035;
        public static final int img_traktor=0x7f020036;
        public static final int img_uhr=0x7f020037;
        public static final int img_vogel=0x7f020038;
        public static final int img_wald=0x7f020039;
        public static final int img_ziege=0x7f02003a;
        public static final int img_zitrone=0x7f02003b;
        public static final int j=0x7f02003c;
        public static final int k=0x7f02003d;
        public static final int l=0x7f02003e;
        public static final int langenglish=0x7f02003f;
        public static final int langgerman=0x7f020040;
        public static final int leer=0x7f020041;
        public static final int loesungsfeld=0x7f020042;
        public static final int logo=0x7f020043;
        public static final int m=0x7f020044;
        public static final int n=0x7f020045;
        public static final int o=0x7f020046;
        public static final int oe=0x7f020047;
        public static final int ok=0x7f020048;
        public static final int p=0x7f020049;
        public static final int q=0x7f02004a;
        public static final int r=0x7f02004b;
        public static final int s=0x7f02004c;
        public static final int schleier=0x7f02004d;
        public static final int t=0x7f02004e;
        public static final int themechristmas_kww=0x7f02004f;
        public static final int themefall_kww=0x7f020050;
        public static final int themeostern_kww=0x7f020051;
        public static final int themesummer_kww=0x7f020052;
        public static final int u=0x7f020053;
        public static final int ue=0x7f020054;
        public static final int v=0x7f020055;
        public static final int w=0x7f020056;
        public static final int x=0x7f020057;
        public static final int y=0x7f020058;
        public static final int z=0x7f020059;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f080003;
        public static final int btnLizenz=0x7f080001;
        public static final int button1=0x7f080004;
        public static final int button2=0x7f080005;
        public static final int scrollView1=0x7f080000;
        public static final int textViewLizenz=0x7f080002;
    }
    public static final class layout {
        public static final int activity_app_lizenz=0x7f030000;
        public static final int activity_kids_read_words=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int strTitle=0x7f060001;
        public static final int strTitle1=0x7f060002;
        public static final int strTitle2=0x7f060003;
        public static final int strTitle3=0x7f060004;
        public static final int htmlprefix=0x7f060005;
        public static final int strtheme=0x7f060007;
        public static final int title_activity_app_lizenz=0x7f060006;
        public static final int themeNone=0x7f060008;
        public static final int themeTime=0x7f060009;
        public static final int themeEaster=0x7f06000a;
        public static final int themeSummer=0x7f06000b;
        public static final int themeChrismas=0x7f06000c;
        public static final int themeFall=0x7f06000d;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
