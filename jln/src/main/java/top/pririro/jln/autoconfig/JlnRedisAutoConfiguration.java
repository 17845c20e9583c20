/*
 * Registers a RedisTemplate with string keys and JSON values when Spring Data Redis is present and
 * some JsonRedisSerializer bean exists. Running before RedisAutoConfiguration matters because
 * Boot's own template is only made when no bean named redisTemplate has been defined yet.
 */
package top.pririro.jln.autoconfig;

import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.RedisSerializer;

import top.pririro.jln.redis.JsonRedisSerializer;

/**
 * Redis配置类，键为字符串，值以注册的JsonRedisSerializer存为JSON
 */
@ConditionalOnClass(RedisTemplate.class)
@ConditionalOnBean(JsonRedisSerializer.class)
@AutoConfigureBefore(RedisAutoConfiguration.class)
public class JlnRedisAutoConfiguration {

    /**
     * Named redisTemplate, so Spring Boot's default template of that name is not made.
     */
    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory redisConnectionFactory,
                                                       JsonRedisSerializer<?> jsonRedisSerializer) {
        RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(redisConnectionFactory);
        // String keys and hash keys let a StringRedisTemplate read the same keys.
        redisTemplate.setKeySerializer(RedisSerializer.string());
        redisTemplate.setHashKeySerializer(RedisSerializer.string());
        // One serializer handles both values and hash values; the container calls
        // afterPropertiesSet on the returned template, so it is not called here.
        redisTemplate.setValueSerializer(jsonRedisSerializer);
        redisTemplate.setHashValueSerializer(jsonRedisSerializer);
        return redisTemplate;
    }

}
