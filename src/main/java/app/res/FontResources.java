/*
 * Declares one public static final int per font name, with upper half 0x7f09 and lower halves
 * running without gaps from 0x0000 to 0x001f in name order. These are compile-time constants, so a
 * changed value reaches reading classes only once they are recompiled.
 */
package app.res;

public final class FontResources {

   /**
    * The 16 unprefixed names sort by character code, so each plain style precedes its italic form:
    * black 0x7f090000, then blackitalic 0x7f090001.
    */
   public static final int overpass_black = 0x7f090000;

   public static final int overpass_blackitalic = 0x7f090001;

   public static final int overpass_bold = 0x7f090002;

   public static final int overpass_bolditalic = 0x7f090003;

   public static final int overpass_extrabold = 0x7f090004;

   public static final int overpass_extrabolditalic = 0x7f090005;

   public static final int overpass_extralight = 0x7f090006;

   public static final int overpass_extralightitalic = 0x7f090007;

   public static final int overpass_italic = 0x7f090008;

   public static final int overpass_light = 0x7f090009;

   public static final int overpass_lightitalic = 0x7f09000a;

   public static final int overpass_regular = 0x7f09000b;

   public static final int overpass_semibold = 0x7f09000c;

   public static final int overpass_semibolditalic = 0x7f09000d;

   public static final int overpass_thin = 0x7f09000e;

   public static final int overpass_thinitalic = 0x7f09000f;

   /**
    * The two-digit numbers in these names keep the wallet_font_ set in the same style order as the
    * plain set. Each entry is therefore exactly 0x10 above its counterpart; for example,
    * 0x7f090000 + 0x10 = 0x7f090010.
    */
   public static final int wallet_font_01_overpass_black = 0x7f090010;

   public static final int wallet_font_02_overpass_blackitalic = 0x7f090011;

   public static final int wallet_font_03_overpass_bold = 0x7f090012;

   public static final int wallet_font_04_overpass_bolditalic = 0x7f090013;

   public static final int wallet_font_05_overpass_extrabold = 0x7f090014;

   public static final int wallet_font_06_overpass_extrabolditalic = 0x7f090015;

   public static final int wallet_font_07_overpass_extralight = 0x7f090016;

   public static final int wallet_font_08_overpass_extralightitalic = 0x7f090017;

   public static final int wallet_font_09_overpass_italic = 0x7f090018;

   public static final int wallet_font_10_overpass_light = 0x7f090019;

   public static final int wallet_font_11_overpass_lightitalic = 0x7f09001a;

   public static final int wallet_font_12_overpass_regular = 0x7f09001b;

   public static final int wallet_font_13_overpass_semibold = 0x7f09001c;

   public static final int wallet_font_14_overpass_semibolditalic = 0x7f09001d;

   public static final int wallet_font_15_overpass_thin = 0x7f09001e;

   public static final int wallet_font_16_overpass_thinitalic = 0x7f09001f;
}
