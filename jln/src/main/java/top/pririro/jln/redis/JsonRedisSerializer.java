package top.pririro.jln.redis;

import org.springframework.data.redis.serializer.RedisSerializer;

/**
 * 以JSON读写Redis值的序列化器
 */
public interface JsonRedisSerializer<T> extends RedisSerializer<T> {}
