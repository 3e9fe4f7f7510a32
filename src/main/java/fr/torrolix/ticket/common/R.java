package fr.torrolix.ticket.common;

public final class R {
    public static final class string {
        public static final int common_alert_error = 2131886326;
        public static final int common_alert_login_error = 2131886337;
        public static final int common_alert_mail_in_use = 2131886339;
        public static final int common_alert_message_network_error = 2131886343;
        public static final int common_alert_message_ticket_invalid = 2131886349;
        public static final int common_alert_phone_in_use = 2131886367;
        public static final int common_alert_qrcode__invalid = 2131886374;
        public static final int common_error__mail_not_existing = 2131886407;
        public static final int common_error_phone_number_invalid = 2131886412;
        public static final int common_error_phone_verification_code_invalid = 2131886413;
        public static final int common_error_token_invalide = 2131886415;
        public static final int common_error_validation_date = 2131886416;
        public static final int common_error_voucherify_2001 = 2131886417;
        public static final int common_error_voucherify_2002 = 2131886418;
        public static final int common_error_voucherify_2003 = 2131886419;
        public static final int common_error_voucherify_2004 = 2131886420;
        public static final int common_error_voucherify_2005 = 2131886421;
        public static final int common_error_voucherify_2006 = 2131886422;
        public static final int common_error_voucherify_2201 = 2131886423;
        public static final int date_format_datetime = 2131886528;
    }
}
