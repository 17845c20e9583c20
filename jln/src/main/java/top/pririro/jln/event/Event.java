package top.pririro.jln.event;

/**
 * 事件基类
 */
public interface Event {}
