package top.pririro.jln.event;

/**
 * 事件处理器
 */
public interface EventHandler<T extends Event> {}
