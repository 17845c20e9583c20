package top.pririro.jln.config.serializer;

import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.springframework.data.redis.serializer.SerializationException;

import top.pririro.jln.redis.JsonRedisSerializer;

/**
 * Json Redis序列化器抽象类
 */
public abstract class AbstractJsonRedisSerializer<T> implements JsonRedisSerializer<T> {

    public static final String EMPTY_JSON = "{}";
    /**
     * The target type is fixed at construction, so every value read is bound to this one class.
     */
    private final Class<T> clazz;

    public AbstractJsonRedisSerializer(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public byte[] serialize(T t) throws SerializationException {
        // A null result from doSerialize is stored as "{}", never as an empty value.
        return Optional.ofNullable(doSerialize(t)).orElse(EMPTY_JSON).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public T deserialize(byte[] bytes) throws SerializationException {
        // Null or empty bytes, such as a missing key, give null, so callers can tell an absent
        // entry.
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        return doDeserialize(new String(bytes, StandardCharsets.UTF_8), clazz);
    }

    /**
     * 执行序列化为JSON串
     *
     * @param t obj
     * @return json
     */
    public abstract String doSerialize(T t);

    /**
     * 执行反序列化为对象
     *
     * @param json  json
     * @param clazz 要反序列化成的类型
     * @return 对象
     */
    public abstract T doDeserialize(String json, Class<T> clazz);
}
