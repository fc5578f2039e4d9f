package brivoria;

public final class R
{

	public static final class xml
	{
		public static final int dlhm_file_paths=2131230720;
		public static final int network_security_config=2131230721;
		public xml()
		{
		}
	}


	public static final class style
	{
		public static final int dl_agent_sure_dialog=2131165184;
		public style()
		{
		}
	}


	public static final class string
	{
		public static final int app_name=2131099648;
		public string()
		{
		}
	}


	public static final class mipmap
	{
		public static final int ic_launcher=2131034112;
		public mipmap()
		{
		}
	}


	public static final class layout
	{
		public static final int activity_main=2130968576;
		public static final int dl_activity_agree_web=2130968577;
		public static final int dl_activity_user_agreement=2130968578;
		public static final int dl_sure_user_agreement=2130968579;
		public static final int dlhm_update_tips_dialog=2130968580;
		public layout()
		{
		}
	}


	public static final class id
	{
		public static final int agree_webview=2130903040;
		public static final int bt_login=2130903041;
		public static final int bt_logout=2130903042;
		public static final int bt_pay=2130903043;
		public static final int bt_switch_account=2130903044;
		public static final int bt_switch_domain=2130903045;
		public static final int bt_upload_user_info=2130903046;
		public static final int darkhorse_tv_agree=2130903047;
		public static final int darkhorse_tv_content=2130903048;
		public static final int darkhorse_tv_refuse=2130903049;
		public static final int darkhorse_tv_tips=2130903050;
		public static final int darkhorse_tv_title=2130903051;
		public static final int dk_ll_splash_permission=2130903052;
		public static final int dk_tv_splash_permission_content=2130903053;
		public static final int dk_tv_splash_permission_title=2130903054;
		public static final int dl_agent_agree_refuse=2130903055;
		public static final int dl_agent_agree_sure_content=2130903056;
		public static final int dl_agent_agree_tv_back=2130903057;
		public static final int dl_agent_image_back=2130903058;
		public static final int dlhm_update_cancel=2130903059;
		public static final int dlhm_update_install=2130903060;
		public static final int ll_splash_content=2130903061;
		public static final int page=2130903062;
		public static final int root=2130903063;
		public id()
		{
		}
	}


	public static final class drawable
	{
		public static final int dalan_agreement_agree=2130837504;
		public static final int dalan_agreement_all_cornor_bg=2130837505;
		public static final int dalan_agreement_bg=2130837506;
		public static final int dalan_agreement_refuse=2130837507;
		public static final int darkhorse_agreement_back=2130837508;
		public static final int darkhorse_agreement_icon=2130837509;
		public static final int darkhorse_agreement_top_bg=2130837510;
		public static final int dlhm_update_button_blue_r6=2130837511;
		public static final int dlhmsdk_download_icon=2130837512;
		public drawable()
		{
		}
	}


	public static final class color
	{
		public static final int dl_agent_common_theme=2130771968;
		public color()
		{
		}
	}


	public R()
	{
	}
}
