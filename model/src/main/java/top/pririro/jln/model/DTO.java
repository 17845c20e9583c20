package top.pririro.jln.model;

import java.io.Serializable;

/**
 * 数据传输对象。
 */
public interface DTO extends Serializable {
}
