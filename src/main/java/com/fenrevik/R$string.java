package com.fenrevik;

/**
 * Holds the string resource ids as int constants. Each field is a compile-time constant, so javac
 * copies its value into every class that reads it. Changing a number here has no effect on those
 * callers until they are recompiled too. The values must match the ids in the packaged resource
 * table, because lookups such as getString go by the int alone, not by the field name.
 */
public final class R$string
{

    /**
     * The mbridge_ fields form one unbroken run of consecutive ids, from 2131886658 (0x7f120242)
     * to 2131886679 (0x7f120257). That is 22 entries, declared here in rising order. No two fields
     * in this class share a value. A duplicate would make both names load the same string.
     */
    public static final int mbridge_cm_feedback_btn_text = 2131886658;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131886659;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131886660;
    public static final int mbridge_cm_feedback_dialog_content_fraud = 2131886661;
    public static final int mbridge_cm_feedback_dialog_content_misleading = 2131886662;
    public static final int mbridge_cm_feedback_dialog_content_not_play = 2131886663;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131886664;
    public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131886665;
    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131886666;
    public static final int mbridge_cm_feedback_dialog_privacy_des = 2131886667;
    public static final int mbridge_cm_feedback_dialog_submit_notice = 2131886668;
    public static final int mbridge_cm_feedback_dialog_title = 2131886669;
    /**
     * The reward entries carry on the same run without a gap, starting at 0x7f12024e (2131886670).
     * Inserting a new id inside this range would clash with an existing entry.
     */
    public static final int mbridge_reward_appdesc = 2131886670;
    public static final int mbridge_reward_apptitle = 2131886671;
    public static final int mbridge_reward_clickable_cta_btntext = 2131886672;
    public static final int mbridge_reward_endcard_ad = 2131886673;
    public static final int mbridge_reward_endcard_vast_notice = 2131886674;
    public static final int mbridge_reward_heat_count_unit = 2131886675;
    public static final int mbridge_reward_install = 2131886676;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131886677;
    public static final int mbridge_reward_video_view_reward_time_left = 2131886678;
    public static final int mbridge_reward_viewed_text_str = 2131886679;
    /**
     * Each string_ field is named after its own id in hex. For example, 0x7f120059 is 2131886169
     * in decimal, and 0x7f1202bf is 2131886783. A renumbered field should keep that pairing so the
     * name still shows the id. These fields are not declared in id order. Declaration order has no
     * effect on any value, so lines can be moved or regrouped freely.
     */
    public static final int string_7f120059 = 2131886169;
    public static final int string_7f12013d = 2131886397;
    public static final int string_7f12019f = 2131886495;
    public static final int string_7f1202bf = 2131886783;
    public static final int string_7f120330 = 2131886896;
    public static final int string_7f1203b6 = 2131887030;
    public static final int string_7f120090 = 2131886224;
    public static final int string_7f12013f = 2131886399;
    public static final int string_7f1201a0 = 2131886496;
    public static final int string_7f1202c3 = 2131886787;
    public static final int string_7f120333 = 2131886899;
    public static final int string_7f1203b7 = 2131887031;
    public static final int string_7f120099 = 2131886233;
    public static final int string_7f120146 = 2131886406;
    public static final int string_7f1201b2 = 2131886514;
    public static final int string_7f1202c4 = 2131886788;
    public static final int string_7f12033a = 2131886906;
    public static final int string_7f1203b8 = 2131887032;
    public static final int string_7f12009a = 2131886234;
    public static final int string_7f120147 = 2131886407;
    public static final int string_7f1201ba = 2131886522;
    public static final int string_7f1202c5 = 2131886789;
    public static final int string_7f12033e = 2131886910;
    public static final int string_7f1203b9 = 2131887033;
    public static final int string_7f12009b = 2131886235;
    public static final int string_7f120149 = 2131886409;
    public static final int string_7f1201c3 = 2131886531;
    public static final int string_7f1202c9 = 2131886793;
    public static final int string_7f12033f = 2131886911;
    public static final int string_7f1203ba = 2131887034;
    public static final int string_7f12009c = 2131886236;
    public static final int string_7f12014a = 2131886410;
    public static final int string_7f1201c4 = 2131886532;
    public static final int string_7f1202ca = 2131886794;
    public static final int string_7f120341 = 2131886913;
    public static final int string_7f1203be = 2131887038;
    public static final int string_7f12009d = 2131886237;
    public static final int string_7f12014b = 2131886411;
    public static final int string_7f1201c5 = 2131886533;
    public static final int string_7f1202cb = 2131886795;
    public static final int string_7f120342 = 2131886914;
    public static final int string_7f1203bf = 2131887039;
    public static final int string_7f12009e = 2131886238;
    public static final int string_7f12014c = 2131886412;
    public static final int string_7f1201c7 = 2131886535;
    public static final int string_7f1202cc = 2131886796;
    public static final int string_7f120343 = 2131886915;
    public static final int string_7f12045e = 2131887198;
    public static final int string_7f12009f = 2131886239;
    public static final int string_7f12014d = 2131886413;
    public static final int string_7f1201c8 = 2131886536;
    public static final int string_7f1202cd = 2131886797;
    public static final int string_7f120344 = 2131886916;
    public static final int string_7f12045f = 2131887199;
    public static final int string_7f1200a0 = 2131886240;
    public static final int string_7f12014e = 2131886414;
    public static final int string_7f1201c9 = 2131886537;
    public static final int string_7f1202ce = 2131886798;
    public static final int string_7f120346 = 2131886918;
    public static final int string_7f120461 = 2131887201;
    public static final int string_7f1200a1 = 2131886241;
    public static final int string_7f12014f = 2131886415;
    public static final int string_7f1201cb = 2131886539;
    public static final int string_7f1202cf = 2131886799;
    public static final int string_7f120347 = 2131886919;
    public static final int string_7f120464 = 2131887204;
    public static final int string_7f1200a2 = 2131886242;
    public static final int string_7f120150 = 2131886416;
    public static final int string_7f1201cc = 2131886540;
    public static final int string_7f1202d0 = 2131886800;
    public static final int string_7f12034b = 2131886923;
    public static final int string_7f120465 = 2131887205;
    public static final int string_7f1200a3 = 2131886243;
    public static final int string_7f120151 = 2131886417;
    public static final int string_7f1201cd = 2131886541;
    public static final int string_7f1202d1 = 2131886801;
    public static final int string_7f12034f = 2131886927;
    public static final int string_7f120469 = 2131887209;
    public static final int string_7f1200a4 = 2131886244;
    public static final int string_7f120153 = 2131886419;
    public static final int string_7f1201d2 = 2131886546;
    public static final int string_7f1202d3 = 2131886803;
    public static final int string_7f120350 = 2131886928;
    public static final int string_7f12046a = 2131887210;
    public static final int string_7f1200a5 = 2131886245;
    public static final int string_7f120154 = 2131886420;
    public static final int string_7f1201d3 = 2131886547;
    public static final int string_7f1202d4 = 2131886804;
    public static final int string_7f120351 = 2131886929;
    public static final int string_7f12046b = 2131887211;
    public static final int string_7f1200a6 = 2131886246;
    public static final int string_7f120155 = 2131886421;
    public static final int string_7f1201d7 = 2131886551;
    public static final int string_7f1202d5 = 2131886805;
    public static final int string_7f120352 = 2131886930;
    public static final int string_7f12046c = 2131887212;
    public static final int string_7f1200a7 = 2131886247;
    public static final int string_7f12015b = 2131886427;
    public static final int string_7f1201e5 = 2131886565;
    public static final int string_7f1202d6 = 2131886806;
    public static final int string_7f120353 = 2131886931;
    public static final int string_7f12046d = 2131887213;
    public static final int string_7f1200a8 = 2131886248;
    public static final int string_7f12015c = 2131886428;
    public static final int string_7f120205 = 2131886597;
    public static final int string_7f1202da = 2131886810;
    public static final int string_7f120354 = 2131886932;
    public static final int string_7f12046e = 2131887214;
    public static final int string_7f1200ac = 2131886252;
    public static final int string_7f12015d = 2131886429;
    public static final int string_7f120210 = 2131886608;
    public static final int string_7f1202db = 2131886811;
    public static final int string_7f120355 = 2131886933;
    public static final int string_7f12046f = 2131887215;
    public static final int string_7f1200ad = 2131886253;
    public static final int string_7f12015e = 2131886430;
    public static final int string_7f120212 = 2131886610;
    public static final int string_7f1202dc = 2131886812;
    public static final int string_7f120356 = 2131886934;
    public static final int string_7f120471 = 2131887217;
    public static final int string_7f1200c6 = 2131886278;
    public static final int string_7f12015f = 2131886431;
    public static final int string_7f120219 = 2131886617;
    public static final int string_7f1202dd = 2131886813;
    public static final int string_7f120357 = 2131886935;
    public static final int string_7f120472 = 2131887218;
    public static final int string_7f1200c7 = 2131886279;
    public static final int string_7f120160 = 2131886432;
    public static final int string_7f12021a = 2131886618;
    public static final int string_7f1202e8 = 2131886824;
    public static final int string_7f120358 = 2131886936;
    public static final int string_7f120479 = 2131887225;
    public static final int string_7f1200ce = 2131886286;
    public static final int string_7f120161 = 2131886433;
    public static final int string_7f12021b = 2131886619;
    public static final int string_7f1202e9 = 2131886825;
    public static final int string_7f120362 = 2131886946;
    public static final int string_7f12047a = 2131887226;
    public static final int string_7f1200cf = 2131886287;
    public static final int string_7f120162 = 2131886434;
    public static final int string_7f12021d = 2131886621;
    public static final int string_7f1202ef = 2131886831;
    public static final int string_7f120363 = 2131886947;
    public static final int string_7f12047b = 2131887227;
    public static final int string_7f1200d0 = 2131886288;
    public static final int string_7f120163 = 2131886435;
    public static final int string_7f12021f = 2131886623;
    public static final int string_7f1202f0 = 2131886832;
    public static final int string_7f120364 = 2131886948;
    public static final int string_7f12047e = 2131887230;
    public static final int string_7f1200e8 = 2131886312;
    public static final int string_7f120164 = 2131886436;
    public static final int string_7f120220 = 2131886624;
    public static final int string_7f1202f1 = 2131886833;
    public static final int string_7f12036f = 2131886959;
    /**
     * This is the highest id in the class: 0x7f120480, or 2131887232, which is 1152 above
     * 2131886080 (0x7f120000).
     */
    public static final int string_7f120480 = 2131887232;
    /**
     * This is the lowest id in the class: 0x7f12001d, or 2131886109. Every value here lies between
     * this one and 2131887232, and all share the upper half 0x7f12.
     */
    public static final int string_7f12001d = 2131886109;
    public static final int string_7f1200ed = 2131886317;
    public static final int string_7f120165 = 2131886437;
    public static final int string_7f120228 = 2131886632;
    public static final int string_7f1202f2 = 2131886834;
    public static final int string_7f120370 = 2131886960;
    public static final int string_7f12001f = 2131886111;
    public static final int string_7f1200ef = 2131886319;
    public static final int string_7f120166 = 2131886438;
    public static final int string_7f120229 = 2131886633;
    public static final int string_7f1202f3 = 2131886835;
    public static final int string_7f120371 = 2131886961;
    public static final int string_7f120020 = 2131886112;
    public static final int string_7f1200f0 = 2131886320;
    public static final int string_7f120167 = 2131886439;
    public static final int string_7f12022d = 2131886637;
    public static final int string_7f1202f4 = 2131886836;
    public static final int string_7f120377 = 2131886967;
    public static final int string_7f120021 = 2131886113;
    public static final int string_7f1200f2 = 2131886322;
    public static final int string_7f120168 = 2131886440;
    public static final int string_7f12028b = 2131886731;
    public static final int string_7f1202f5 = 2131886837;
    public static final int string_7f120379 = 2131886969;
    public static final int string_7f120022 = 2131886114;
    public static final int string_7f1200f4 = 2131886324;
    public static final int string_7f12016a = 2131886442;
    public static final int string_7f120298 = 2131886744;
    public static final int string_7f1202f6 = 2131886838;
    public static final int string_7f12037a = 2131886970;
    public static final int string_7f120024 = 2131886116;
    public static final int string_7f1200f5 = 2131886325;
    public static final int string_7f12016d = 2131886445;
    public static final int string_7f120299 = 2131886745;
    public static final int string_7f1202f7 = 2131886839;
    public static final int string_7f12037b = 2131886971;
    public static final int string_7f120026 = 2131886118;
    public static final int string_7f1200f7 = 2131886327;
    public static final int string_7f120175 = 2131886453;
    public static final int string_7f12029a = 2131886746;
    public static final int string_7f1202f8 = 2131886840;
    public static final int string_7f12037c = 2131886972;
    public static final int string_7f120027 = 2131886119;
    public static final int string_7f1200f8 = 2131886328;
    public static final int string_7f120176 = 2131886454;
    public static final int string_7f12029b = 2131886747;
    public static final int string_7f1202f9 = 2131886841;
    public static final int string_7f12037d = 2131886973;
    public static final int string_7f120029 = 2131886121;
    public static final int string_7f1200f9 = 2131886329;
    public static final int string_7f12018a = 2131886474;
    public static final int string_7f12029c = 2131886748;
    public static final int string_7f1202fa = 2131886842;
    public static final int string_7f12037e = 2131886974;
    public static final int string_7f12002a = 2131886122;
    public static final int string_7f1200fa = 2131886330;
    public static final int string_7f12018b = 2131886475;
    public static final int string_7f12029d = 2131886749;
    public static final int string_7f1202fb = 2131886843;
    public static final int string_7f12037f = 2131886975;
    public static final int string_7f12002c = 2131886124;
    public static final int string_7f120104 = 2131886340;
    public static final int string_7f12018c = 2131886476;
    public static final int string_7f12029e = 2131886750;
    public static final int string_7f1202fc = 2131886844;
    public static final int string_7f120380 = 2131886976;
    public static final int string_7f12002d = 2131886125;
    public static final int string_7f120105 = 2131886341;
    public static final int string_7f12018e = 2131886478;
    public static final int string_7f12029f = 2131886751;
    public static final int string_7f1202fd = 2131886845;
    public static final int string_7f120381 = 2131886977;
    public static final int string_7f120030 = 2131886128;
    public static final int string_7f12010a = 2131886346;
    public static final int string_7f12018f = 2131886479;
    public static final int string_7f1202ab = 2131886763;
    public static final int string_7f1202fe = 2131886846;
    public static final int string_7f120382 = 2131886978;
    public static final int string_7f120031 = 2131886129;
    public static final int string_7f12010b = 2131886347;
    public static final int string_7f120190 = 2131886480;
    public static final int string_7f1202ac = 2131886764;
    public static final int string_7f1202ff = 2131886847;
    public static final int string_7f120385 = 2131886981;
    public static final int string_7f120037 = 2131886135;
    public static final int string_7f12010c = 2131886348;
    public static final int string_7f120191 = 2131886481;
    public static final int string_7f1202ad = 2131886765;
    public static final int string_7f12030a = 2131886858;
    public static final int string_7f120388 = 2131886984;
    public static final int string_7f120039 = 2131886137;
    public static final int string_7f12010d = 2131886349;
    public static final int string_7f120192 = 2131886482;
    public static final int string_7f1202ae = 2131886766;
    public static final int string_7f12030b = 2131886859;
    public static final int string_7f120389 = 2131886985;
    public static final int string_7f12003b = 2131886139;
    public static final int string_7f12010e = 2131886350;
    public static final int string_7f120193 = 2131886483;
    public static final int string_7f1202af = 2131886767;
    public static final int string_7f12030c = 2131886860;
    public static final int string_7f120392 = 2131886994;
    public static final int string_7f120046 = 2131886150;
    public static final int string_7f12010f = 2131886351;
    public static final int string_7f120194 = 2131886484;
    public static final int string_7f1202b0 = 2131886768;
    public static final int string_7f12031e = 2131886878;
    public static final int string_7f120399 = 2131887001;
    public static final int string_7f120051 = 2131886161;
    public static final int string_7f120111 = 2131886353;
    public static final int string_7f120196 = 2131886486;
    public static final int string_7f1202b1 = 2131886769;
    public static final int string_7f12031f = 2131886879;
    public static final int string_7f12039a = 2131887002;
    public static final int string_7f120052 = 2131886162;
    public static final int string_7f120112 = 2131886354;
    public static final int string_7f120198 = 2131886488;
    public static final int string_7f1202b7 = 2131886775;
    public static final int string_7f120320 = 2131886880;
    public static final int string_7f12039b = 2131887003;
    public static final int string_7f120053 = 2131886163;
    public static final int string_7f120113 = 2131886355;
    public static final int string_7f120199 = 2131886489;
    public static final int string_7f1202b8 = 2131886776;
    public static final int string_7f120321 = 2131886881;
    public static final int string_7f1203ad = 2131887021;
    public static final int string_7f120054 = 2131886164;
    public static final int string_7f120114 = 2131886356;
    public static final int string_7f12019a = 2131886490;
    public static final int string_7f1202b9 = 2131886777;
    public static final int string_7f120323 = 2131886883;
    public static final int string_7f1203ae = 2131887022;
    public static final int string_7f120055 = 2131886165;
    public static final int string_7f12012b = 2131886379;
    public static final int string_7f12019b = 2131886491;
    public static final int string_7f1202ba = 2131886778;
    public static final int string_7f120325 = 2131886885;
    public static final int string_7f1203af = 2131887023;
    public static final int string_7f120056 = 2131886166;
    public static final int string_7f12012d = 2131886381;
    public static final int string_7f12019c = 2131886492;
    public static final int string_7f1202bb = 2131886779;
    public static final int string_7f120326 = 2131886886;
    public static final int string_7f1203b0 = 2131887024;
    public static final int string_7f120057 = 2131886167;
    public static final int string_7f12012e = 2131886382;
    public static final int string_7f12019d = 2131886493;
    public static final int string_7f1202bc = 2131886780;
    public static final int string_7f120327 = 2131886887;
    public static final int string_7f1203b1 = 2131887025;
    public static final int string_7f120058 = 2131886168;
    public static final int string_7f120137 = 2131886391;
    public static final int string_7f12019e = 2131886494;
    public static final int string_7f1202be = 2131886782;
    public static final int string_7f12032b = 2131886891;
    public static final int string_7f1203b2 = 2131887026;

    /**
     * The private constructor means the class is never instantiated. It only serves as a holder
     * for static constants.
     */
    private R$string()
    {
    }
}
