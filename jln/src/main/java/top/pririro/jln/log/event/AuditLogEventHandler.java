package top.pririro.jln.log.event;

import top.pririro.jln.event.EventHandler;

/**
 * 审计日志事件处理器
 *
 */
public interface AuditLogEventHandler<T extends AuditLogEvent> extends EventHandler<T> {}
