/*
 * Tests the library's auto-configuration by starting a non-web Spring Boot application for each
 * case, using a class loader that hides chosen package prefixes so that class conditions treat
 * those libraries as absent. Each test then checks which serializer configuration declared the
 * jsonFormatter and jsonRedisSerializer beans, how LogUtil formats maps and templates, or the
 * default response messages. Log output is checked by verifying the exact string passed to a
 * mocked Logger. Every context is opened in try-with-resources, so it closes before the next case
 * starts.
 */
package top.pririro.jln.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.FilteredClassLoader;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;

import top.pririro.jln.log.JsonFormatter;
import top.pririro.jln.redis.JsonRedisSerializer;
import top.pririro.jln.util.LogUtil;
import top.pririro.jln.util.RespCodeUtil;

/**
 * Starts a Spring Boot application with some libraries hidden, as an application that leaves
 * them out; the Redis checks need a Redis server on localhost:6379.
 */
class JlnAutoConfigurationTest {

    /**
     * Prefix that hides Hutool, which makes LogUtil fall back to the JDK's String.format for
     * templates.
     */
    private static final String HUTOOL = "cn.hutool";

    /**
     * Each row hides one more JSON library, in the order fastjson2, fastjson, Gson, and expects
     * the next one to win; the trailing dot in "com.alibaba.fastjson." keeps that prefix from also
     * matching com.alibaba.fastjson2.
     */
    @ParameterizedTest
    @CsvSource({
            "'', Fastjson2RedisSerializerConfig",
            "com.alibaba.fastjson2, FastjsonRedisSerializerConfig",
            "com.alibaba.fastjson2 com.alibaba.fastjson., GsonRedisSerializerConfig",
            "com.alibaba.fastjson2 com.alibaba.fastjson. com.google.gson, HutoolRedisSerializerConfig"})
    void firstJsonLibraryPresentFormatsLogsAndRedisValues(String hidden, String expectedConfig) {
        // The '' cell arrives as an empty string, and splitting it would yield one empty prefix,
        // so it is turned into no hidden packages instead.
        try (ConfigurableApplicationContext context = start(hidden.isEmpty() ? new String[0] : hidden.split(" "))) {
            String config = "top.pririro.jln.config.serializer." + expectedConfig;
            // A @Bean definition's factory bean name is the configuration class that declared it,
            // so this names the configuration that won; both beans must come from the same one.
            assertEquals(config, context.getBeanFactory().getBeanDefinition("jsonFormatter").getFactoryBeanName());
            assertEquals(config, context.getBeanFactory().getBeanDefinition("jsonRedisSerializer").getFactoryBeanName());
            Map<String, Object> value = new HashMap<>(Map.of("name", "jln"));
            Logger logger = infoLogger();
            LogUtil.info(logger, (HashMap<String, Object>) value);
            // The map must be logged as compact JSON by the chosen library, not by its toString.
            verify(logger).info("{\"name\":\"jln\"}");

            // The bean named redisTemplate, expected to be the String/Object template built with
            // the JSON serializer.
            @SuppressWarnings("unchecked")
            RedisTemplate<String, Object> redisTemplate = context.getBean("redisTemplate", RedisTemplate.class);
            // One key per row keeps cases apart on the shared Redis server.
            String key = "jln:test:" + expectedConfig;
            redisTemplate.opsForValue().set(key, value);
            try {
                // Read back as plain text, the stored value must be the JSON itself, and the key
                // must be found with the same string key serialization.
                assertEquals("{\"name\":\"jln\"}", context.getBean(StringRedisTemplate.class).opsForValue().get(key));
                // The round trip must give back a map equal to the one stored.
                assertEquals(value, redisTemplate.opsForValue().get(key));
                // A missing key must come back as null through the JSON serializer.
                assertNull(redisTemplate.opsForValue().get(key + ":missing"));
            } finally {
                // Deleted in finally so a failed assertion leaves no key behind on the server.
                redisTemplate.delete(key);
            }
        }
    }

    /**
     * With Hutool visible, templates use {} placeholders; with it hidden, String.format's %s; both
     * rows expect "a1b2".
     */
    @ParameterizedTest
    @CsvSource({"'', a{}b{}", HUTOOL + ", a%sb%s"})
    void templatesUseHutoolElseJdkFormat(String hidden, String template) {
        try (ConfigurableApplicationContext context = start(hidden.isEmpty() ? new String[0] : new String[] {hidden})) {
            Logger logger = infoLogger();
            LogUtil.info(logger, template, "1", "2");
            verify(logger).info("a1b2");
            // A template with no arguments must be logged unchanged.
            LogUtil.info(logger, "plain text");
            verify(logger).info("plain text");
        }
    }

    @Test
    void gsonFormatsLogsBesideTheApplicationsOwnSerializer() {
        // Both fastjson libraries are hidden and the application supplies its own
        // JsonRedisSerializer, yet maps must still be logged as JSON.
        try (ConfigurableApplicationContext context = start(OwnSerializer.class, "com.alibaba.fastjson2", "com.alibaba.fastjson.")) {
            Logger logger = infoLogger();
            LogUtil.info(logger, new HashMap<>(Map.of("name", "jln")));
            verify(logger).info("{\"name\":\"jln\"}");
        }
    }

    @Test
    void respCodesWithoutMessagesKeepDefaultMessages() {
        // Nothing is hidden; codes with no configured message must resolve to the defaults written
        // in RespCodeUtil.
        try (ConfigurableApplicationContext context = start()) {
            assertEquals("Success", RespCodeUtil.success().msg());
            assertEquals("fail", RespCodeUtil.fail().code());
            assertEquals("Fail", RespCodeUtil.fail().msg());
        }
    }

    /**
     * Info is reported as enabled so the formatted text reaches logger.info and can be verified.
     */
    private static Logger infoLogger() {
        Logger logger = mock(Logger.class);
        when(logger.isInfoEnabled()).thenReturn(true);
        return logger;
    }

    private static ConfigurableApplicationContext start(String... hiddenPackages) {
        // App alone; since both sources are App, SpringApplication keeps its primary sources in a
        // set and registers it once.
        return start(App.class, hiddenPackages);
    }

    private static ConfigurableApplicationContext start(Class<?> source, String... hiddenPackages) {
        // The resource loader's FilteredClassLoader becomes the application's class loader, so the
        // hidden prefixes are missing for every class condition.
        SpringApplication application = new SpringApplication(new DefaultResourceLoader(new FilteredClassLoader(hiddenPackages)), App.class, source);
        // No web server is started; only the bean context is needed.
        application.setWebApplicationType(WebApplicationType.NONE);
        return application.run();
    }

    /**
     * Takes the JsonFormatter, as an application's own bean may, so that it is made before the
     * library's other beans.
     */
    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {

        /**
         * Optional, so the context still starts when no JsonFormatter bean is made.
         */
        @Autowired(required = false)
        JsonFormatter jsonFormatter;

    }

    @Configuration
    static class OwnSerializer {

        @Bean
        JsonRedisSerializer<?> ownSerializer() {
            // A mock is enough: only its presence as a bean matters.
            return mock(JsonRedisSerializer.class);
        }

    }

}
