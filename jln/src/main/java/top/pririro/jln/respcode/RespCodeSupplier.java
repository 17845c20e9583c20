package top.pririro.jln.respcode;

import java.util.Locale;

/**
 * 响应码消息提供器
 */
public interface RespCodeSupplier {

    /**
     * Resolves the message of code in locale, or defaultMsg when the code has none.
     */
    String getMsg(String code, String[] args, String defaultMsg, Locale locale);

}
