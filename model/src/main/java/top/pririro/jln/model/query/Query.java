package top.pririro.jln.model.query;

import top.pririro.jln.model.DTO;

/**
 * 查询请求对象。
 */
public interface Query extends DTO {

}
