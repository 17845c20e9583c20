/*
 * Successful response wrapping one data value, fixed at construction. Unlike MultipartResp, ok
 * stores a null argument as is.
 */
package top.pririro.jln.model.resp;

import top.pririro.jln.util.RespCodeUtil;

public class SingletonResp<T> extends Resp {

    private static final long serialVersionUID = 4575956737833444028L;

    private final T data;

    protected SingletonResp(T data) {
        super(true, RespCodeUtil.success());
        this.data = data;
    }

    public static <T> SingletonResp<T> ok(T data) {
        return new SingletonResp<>(data);
    }

    public T getData() {
        return data;
    }
}
