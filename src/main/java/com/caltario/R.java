package com.caltario;

public final class R {
    public static final class anim {
        public static final int anim_alpha=0x7f040000;
        public static final int anim_rotate=0x7f040001;
        public static final int anim_scale=0x7f040002;
        public static final int anim_translate=0x7f040003;
        public static final int selector_buton=0x7f040004;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int apenergopoiimenos_pextis=0x7f06000d;
        public static final int background_holo_light=0x7f060005;
        public static final int black=0x7f060002;
        public static final int black_overlay=0x7f060000;
        public static final int blue=0x7f060004;
        public static final int footer_color=0x7f060007;
        public static final int game_trans=0x7f060006;
        public static final int green=0x7f06000c;
        public static final int logo_color=0x7f060008;
        public static final int pregame=0x7f060001;
        public static final int red=0x7f06000b;
        public static final int seira_kokkinos_pextis=0x7f06000e;
        public static final int seira_mple_pextis=0x7f06000f;
        public static final int text_white_color=0x7f06000a;
        public static final int title_color=0x7f060009;
        public static final int white=0x7f060003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int button_selector=0x7f020001;
        public static final int game=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int kastro=0x7f020004;
        public static final int logo=0x7f020005;
        public static final int logos_footer=0x7f020006;
        public static final int loukas=0x7f020007;
        public static final int meterora=0x7f020008;
        public static final int monemvasia=0x7f020009;
        public static final int monemvasia2=0x7f02000a;
        public static final int palamidi=0x7f02000b;
        public static final int player1=0x7f02000c;
        public static final int player2=0x7f02000d;
        public static final int wait=0x7f02000e;
    }
    public static final class id {
        public static final int Gallery01=0x7f0b0012;
        public static final int ImageView01=0x7f0b0016;
        public static final int LinearLayout1=0x7f0b0010;
        public static final int ProgressBar01=0x7f0b000b;
        public static final int Row1=0x7f0b0013;
        public static final int Row2=0x7f0b0015;
        public static final int Row3=0x7f0b0017;
        public static final int action_settings=0x7f0b001a;
        public static final int answer1=0x7f0b0001;
        public static final int answer2=0x7f0b0002;
        public static final int answer3=0x7f0b0003;
        public static final int erwtisi=0x7f0b000f;
        public static final int helpscrol=0x7f0b0019;
        public static final int imageView1=0x7f0b0000;
        public static final int linearLayout1=0x7f0b000d;
        public static final int logo1=0x7f0b0006;
        public static final int logo2=0x7f0b0005;
        public static final int paiktis2=0x7f0b000a;
        public static final int paixtis1=0x7f0b0008;
        public static final int pososto1=0x7f0b0009;
        public static final int pososto2=0x7f0b000c;
        public static final int progressBar1=0x7f0b0007;
        public static final int questrion=0x7f0b0011;
        public static final int scrollView1=0x7f0b000e;
        public static final int sxetika=0x7f0b0004;
        public static final int textImageDown=0x7f0b0018;
        public static final int textImageTop=0x7f0b0014;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int game=0x7f030001;
        public static final int images=0x7f030002;
        public static final int information=0x7f030003;
        public static final int sxetika=0x7f030004;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class raw {
        public static final int right=0x7f050000;
        public static final int win=0x7f050001;
        public static final int wrong=0x7f050002;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int end_game=0x7f08000e;
        public static final int image0_title=0x7f080014;
        public static final int image1_title=0x7f080015;
        public static final int image2_title=0x7f080016;
        public static final int image3_title=0x7f080017;
        public static final int image4_title=0x7f080018;
        public static final int image5_title=0x7f080019;
        public static final int images_name=0x7f080004;
        public static final int information_msg=0x7f080007;
        public static final int information_name=0x7f080003;
        public static final int instruction_msg=0x7f080009;
        public static final int instructions_label=0x7f08000a;
        public static final int ok=0x7f08000f;
        public static final int playGame_name=0x7f080002;
        public static final int player=0x7f080011;
        public static final int player1=0x7f080012;
        public static final int player1_wins=0x7f08000c;
        public static final int player2=0x7f080013;
        public static final int player2_wins=0x7f08000d;
        public static final int question_label=0x7f08000b;
        public static final int sxetika=0x7f080008;
        public static final int sxetika_name=0x7f080006;
        public static final int your_turn=0x7f080010;
        public static final int yourown_name=0x7f080005;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int myCoolDialog=0x7f090002;
    }
    public static final class styleable {
        public static final int[] Gallery1 = {
            0x0101004c
        };
        public static final int Gallery1_android_galleryItemBackground = 0;
    }
}
