/*
 * Successful response carrying a collection of items. Both ok factories turn a null input into an
 * empty list, so data built through them is never null.
 */
package top.pririro.jln.model.resp;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Optional;

import top.pririro.jln.util.RespCodeUtil;

public class MultipartResp<T> extends Resp {

    private static final long serialVersionUID = -2746111135133306394L;

    private final Collection<T> data;

    protected MultipartResp(Collection<T> data) {
        super(true, RespCodeUtil.success());
        this.data = data;
    }

    public static <T> MultipartResp<T> ok(Collection<T> data) {
        return new MultipartResp<>(Optional.ofNullable(data).orElse(Collections.emptyList()));
    }

    public static <T> MultipartResp<T> ok(T[] data) {
        if (data == null) {
            return new MultipartResp<>(Collections.emptyList());
        }
        // Stream.toList gives an unmodifiable list of the array's elements in order; for example,
        // the array [a, b] becomes a two-element list.
        return new MultipartResp<>(Arrays.stream(data).toList());
    }

    public Collection<T> getData() {
        return data;
    }
}
