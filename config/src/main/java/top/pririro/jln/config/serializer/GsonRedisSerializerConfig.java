package top.pririro.jln.config.serializer;

import com.google.gson.Gson;

import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;

import top.pririro.jln.log.JsonFormatter;
import top.pririro.jln.redis.JsonRedisSerializer;

/**
 * 基于Gson的Redis序列化配置类，使用Gson作为序列化器
 */
@ConditionalOnClass(Gson.class)
@AutoConfigureBefore(HutoolRedisSerializerConfig.class)
public class GsonRedisSerializerConfig {

    /**
     * 可以通过自己定义JsonRedisSerializer来复写覆盖掉该方式
     *
     * @return jsonRedisSerializer
     */
    @Bean
    @ConditionalOnMissingBean(JsonRedisSerializer.class)
    public JsonRedisSerializer<Object> jsonRedisSerializer() {
        // Third in the chain Fastjson2, Fastjson, Gson, Hutool; used only when neither Fastjson
        // variant has supplied a serializer.
        return new GsonRedisSerializer<>(Object.class);
    }

    /**
     * Gson作为模块内的json序列化工具
     *
     * @return jsonFormatter
     */
    @Bean
    @ConditionalOnMissingBean(JsonFormatter.class)
    public JsonFormatter jsonFormatter() {
        // Formats through a Gson serializer of its own, so log JSON matches what is written to
        // Redis even when the application defines its own JsonRedisSerializer.
        return new GsonRedisSerializer<>(Object.class)::doSerialize;
    }

    /**
     * 基于Gson实现的Redis的json序列化器
     *
     * @param <T> 泛型
     */
    private static class GsonRedisSerializer<T> extends AbstractJsonRedisSerializer<T> {

        private final Gson gson;

        /**
         * A single Gson is created for each serializer and reused for every call instead of being
         * built per value.
         */
        public GsonRedisSerializer(Class<T> clazz) {
            super(clazz);
            gson = new Gson();
        }

        @Override
        public String doSerialize(T t) {
            return gson.toJson(t);
        }

        @Override
        public T doDeserialize(String json, Class<T> clazz) {
            return gson.fromJson(json, clazz);
        }
    }
}
