package top.pririro.jln.log.event;

import top.pririro.jln.event.Event;

/**
 * 审计日志事件基类
 *
 */
public interface AuditLogEvent extends Event {}
