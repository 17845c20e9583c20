/*
 * Registers beans backed by the original Fastjson library: a JsonRedisSerializer for Redis values
 * and a JsonFormatter for the module's JSON output, each yielding to an application-defined bean.
 * It sits after Fastjson2RedisSerializerConfig and before GsonRedisSerializerConfig, so it
 * supplies beans only when no earlier config or the application has already done so.
 */
package top.pririro.jln.config.serializer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;

import top.pririro.jln.log.JsonFormatter;
import top.pririro.jln.redis.JsonRedisSerializer;

/**
 * 基于Fastjson的Redis序列化配置类，使用Fastjson作为序列化器
 */
@ConditionalOnClass(JSONObject.class)
@AutoConfigureBefore(GsonRedisSerializerConfig.class)
public class FastjsonRedisSerializerConfig {

    /**
     * 可以通过自己定义JsonRedisSerializer来复写覆盖掉该方式
     *
     * @return jsonRedisSerializer
     */
    @Bean
    @ConditionalOnMissingBean(JsonRedisSerializer.class)
    public JsonRedisSerializer<Object> jsonRedisSerializer() {
        return new FastjsonRedisSerializer<>(Object.class);
    }

    /**
     * Fastjson作为模块内的json序列化工具
     *
     * @return jsonFormatter
     */
    @Bean
    @ConditionalOnMissingBean(JsonFormatter.class)
    public JsonFormatter jsonFormatter() {
        // The formatter goes through JSON while the serializer goes through JSONObject; both reach
        // the same static toJSONString, since JSONObject extends JSON.
        return JSON::toJSONString;
    }

    /**
     * 基于Fastjson实现的Redis的json序列化器
     *
     * @param <T> 泛型
     */
    private static class FastjsonRedisSerializer<T> extends AbstractJsonRedisSerializer<T> {

        public FastjsonRedisSerializer(Class<T> clazz) {
            super(clazz);
        }

        @Override
        public String doSerialize(T t) {
            return JSONObject.toJSONString(t);
        }

        @Override
        public T doDeserialize(String json, Class<T> clazz) {
            // Null or empty bytes never reach here, because the base class returns null for them
            // first.
            return JSONObject.parseObject(json, clazz);
        }
    }
}
