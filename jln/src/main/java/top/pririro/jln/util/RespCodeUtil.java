package top.pririro.jln.util;

import org.springframework.context.i18n.LocaleContextHolder;

import top.pririro.jln.respcode.RespCode;
import top.pririro.jln.respcode.RespCodeSupplier;

/**
 * The success and fail codes, with their messages in the current locale; an application sets a
 * message under each code's name in its messages.properties.
 */
public class RespCodeUtil {

    public static final String SUCCESS_CODE = "success";

    public static final String FAIL_CODE = "fail";

    /**
     * null until JlnRespCodeAutoRegistration hands over a supplier; it stays null when no supplier
     * bean exists.
     */
    private static RespCodeSupplier respCodeSupplier;

    private RespCodeUtil() {}

    public static void setRespCodeSupplier(RespCodeSupplier respCodeSupplier) {
        RespCodeUtil.respCodeSupplier = respCodeSupplier;
    }

    public static RespCode success() {
        return respCode(SUCCESS_CODE, "Success");
    }

    public static RespCode fail() {
        return respCode(FAIL_CODE, "Fail");
    }

    /**
     * Without a supplier the default message stands.
     */
    private static RespCode respCode(String code, String defaultMsg) {
        String msg = respCodeSupplier == null ? defaultMsg
                : respCodeSupplier.getMsg(code, LogUtil.EMPTY_STR_ARR, defaultMsg, LocaleContextHolder.getLocale());
        return new SimpleRespCode(code, msg);
    }

    /**
     * A new value is built on every call, so each message follows the current locale.
     */
    private record SimpleRespCode(String code, String msg) implements RespCode {}

}
