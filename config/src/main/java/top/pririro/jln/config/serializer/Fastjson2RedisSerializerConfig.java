/*
 * Registers Fastjson2-backed beans: a JsonRedisSerializer for Redis values and a JsonFormatter for
 * the module's JSON output. Each bean yields to one the application defines itself. Being ordered
 * before FastjsonRedisSerializerConfig means that, when both libraries are present, these beans
 * register first and the Fastjson ones are skipped.
 */
package top.pririro.jln.config.serializer;

import com.alibaba.fastjson2.JSONObject;

import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;

import top.pririro.jln.log.JsonFormatter;
import top.pririro.jln.redis.JsonRedisSerializer;

/**
 * 基于Fastjson2的Redis序列化配置类，使用Fastjson2作为序列化器
 */
@ConditionalOnClass(JSONObject.class)
@AutoConfigureBefore(FastjsonRedisSerializerConfig.class)
public class Fastjson2RedisSerializerConfig {

    /**
     * 可以通过自己定义JsonRedisSerializer来复写覆盖掉该方式
     *
     * @return jsonRedisSerializer
     */
    @Bean
    @ConditionalOnMissingBean(JsonRedisSerializer.class)
    public JsonRedisSerializer<Object> jsonRedisSerializer() {
        // Built for Object.class, so deserialization has no target type more specific than Object.
        return new Fastjson2RedisSerializer<>(Object.class);
    }

    /**
     * Fastjson2作为模块内的json序列化工具
     *
     * @return jsonFormatter
     */
    @Bean
    @ConditionalOnMissingBean(JsonFormatter.class)
    public JsonFormatter jsonFormatter() {
        return JSONObject::toJSONString;
    }

    /**
     * 基于Fastjson2实现的Redis的json序列化器
     *
     * @param <T> 泛型
     */
    private static class Fastjson2RedisSerializer<T> extends AbstractJsonRedisSerializer<T> {

        public Fastjson2RedisSerializer(Class<T> clazz) {
            super(clazz);
        }

        @Override
        public String doSerialize(T t) {
            // If this returns null, the base class writes "{}" instead before encoding to UTF-8.
            return JSONObject.toJSONString(t);
        }

        @Override
        public T doDeserialize(String json, Class<T> clazz) {
            // Receives the text the base class decoded from UTF-8; empty input never reaches here.
            return JSONObject.parseObject(json, clazz);
        }
    }

}
