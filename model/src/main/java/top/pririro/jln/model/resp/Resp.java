/*
 * Base response holding an ok flag plus the code and message taken from a RespCode. ok() pairs
 * true with the success code, while bad() pairs false with the fail code or with a code the caller
 * supplies.
 */
package top.pririro.jln.model.resp;

import top.pririro.jln.model.DTO;
import top.pririro.jln.respcode.RespCode;
import top.pririro.jln.util.RespCodeUtil;

/**
 * 基础响应对象。
 */
public class Resp implements DTO {

    private static final long serialVersionUID = -6256774481869845018L;

    private final boolean ok;

    private final String code;
    private final String msg;

    /**
     * Code and msg are read once here, so a null respCode throws at construction.
     */
    protected Resp(boolean ok, RespCode respCode) {
        this.ok = ok;
        this.code = respCode.code();
        this.msg = respCode.msg();
    }

    public static Resp ok() {
        return new Resp(true, RespCodeUtil.success());
    }

    public static Resp bad() {
        return new Resp(false, RespCodeUtil.fail());
    }

    public static Resp bad(RespCode respCode) {
        return new Resp(false, respCode);
    }

    public boolean isOk() {
        return ok;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
