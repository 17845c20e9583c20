/*
 * Registers Hutool-backed beans, a JsonRedisSerializer and a JsonFormatter, each skipped when one
 * is already defined. It is the last JSON library in the chain and is ordered before
 * JlnRedisAutoConfiguration, so its beans are in place when that configuration runs. It
 * contributes only where no earlier config has registered them.
 */
package top.pririro.jln.config.serializer;

import cn.hutool.json.JSONUtil;

import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;

import top.pririro.jln.autoconfig.JlnRedisAutoConfiguration;
import top.pririro.jln.log.JsonFormatter;
import top.pririro.jln.redis.JsonRedisSerializer;

/**
 * 基于hutool的Redis序列化配置类，使用hutool作为序列化器
 */
@ConditionalOnClass(JSONUtil.class)
@AutoConfigureBefore(JlnRedisAutoConfiguration.class)
public class HutoolRedisSerializerConfig {

    /**
     * 可以通过自己定义JsonRedisSerializer来复写覆盖掉该方式
     *
     * @return jsonRedisSerializer
     */
    @Bean
    @ConditionalOnMissingBean(JsonRedisSerializer.class)
    public JsonRedisSerializer<?> jsonRedisSerializer() {
        // The bean type is a wildcard, unlike the Object-typed beans of the other configs, though
        // the instance is still built for Object.class.
        return new HutoolRedisSerializer<>(Object.class);
    }

    /**
     * Hutool作为模块内的json序列化工具
     *
     * @return jsonFormatter
     */
    @Bean
    @ConditionalOnMissingBean(JsonFormatter.class)
    public JsonFormatter jsonFormatter() {
        return JSONUtil::toJsonStr;
    }

    /**
     * 基于Hutool实现的Redis的json序列化器
     *
     * @param <T> 泛型
     */
    private static class HutoolRedisSerializer<T> extends AbstractJsonRedisSerializer<T> {

        public HutoolRedisSerializer(Class<T> clazz) {
            super(clazz);
        }

        @Override
        public String doSerialize(T t) {
            // As with the other serializers, a null return here becomes "{}" in the base class.
            return JSONUtil.toJsonStr(t);
        }

        @Override
        public T doDeserialize(String json, Class<T> clazz) {
            return JSONUtil.toBean(json, clazz);
        }
    }
}
