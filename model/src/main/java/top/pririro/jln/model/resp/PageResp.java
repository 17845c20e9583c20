/*
 * Successful single-value response whose payload R must implement PageResult, exposing the page's
 * items, the total record count, and the current page number and size.
 */
package top.pririro.jln.model.resp;

import java.io.Serializable;

public class PageResp<T, R extends PageResp.PageResult<T>> extends SingletonResp<R> {

    private static final long serialVersionUID = 6079348728718088253L;

    protected PageResp(R data) {
        super(data);
    }

    public interface PageResult<T> extends Serializable {
        /**
         * 查询结果集合。
         */
        T[] getItems();

        /**
         * 记录总数量。
         */
        Long getCount();

        /**
         * 当前页码。
         */
        Long getPageNum();

        /**
         * 当前页大小。
         */
        Long getPageSize();
    }
}
