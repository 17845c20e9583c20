package top.pririro.jln.model.command;

import top.pririro.jln.model.DTO;

/**
 * 命令请求对象。
 */
public interface Command extends DTO {

}
