/*
 * Pairs a machine-readable code with its display message.
 */
package top.pririro.jln.respcode;

/**
 * 响应码
 */
public interface RespCode {

    String code();

    String msg();

}
