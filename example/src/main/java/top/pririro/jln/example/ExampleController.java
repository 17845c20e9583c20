/*
 * Example endpoints built on the library: an audited greeting, a failure response, Redis put and
 * get of JSON maps through the String/Object RedisTemplate, and item insert and listing over JDBC,
 * with inserts run through MpUtil's transaction so a bad batch leaves nothing.
 */
package top.pririro.jln.example;

import java.util.List;
import java.util.Map;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import top.pririro.jln.log.annotation.AuditLog;
import top.pririro.jln.model.resp.MultipartResp;
import top.pririro.jln.model.resp.Resp;
import top.pririro.jln.model.resp.SingletonResp;
import top.pririro.jln.util.MpUtil;

@RestController
public class ExampleController {

    private final RedisTemplate<String, Object> redisTemplate;

    private final JdbcTemplate jdbcTemplate;

    public ExampleController(RedisTemplate<String, Object> redisTemplate, JdbcTemplate jdbcTemplate) {
        this.redisTemplate = redisTemplate;
        this.jdbcTemplate = jdbcTemplate;
    }

    @AuditLog(describe = "say hello")
    @GetMapping("/hello")
    public SingletonResp<String> hello(@RequestParam(defaultValue = "world") String name) {
        // The name defaults to "world", so a bare /hello yields "hello world".
        return SingletonResp.ok("hello " + name);
    }

    @GetMapping("/bad")
    public Resp bad() {
        return Resp.bad();
    }

    @PutMapping("/redis/{key}")
    public Resp put(@PathVariable String key, @RequestBody Map<String, Object> value) {
        // The key is stored as a plain string and the map as JSON by the template's serializers.
        redisTemplate.opsForValue().set(key, value);
        return Resp.ok();
    }

    @GetMapping("/redis/{key}")
    public SingletonResp<Object> get(@PathVariable String key) {
        // A missing key gives a successful response whose data is null.
        return SingletonResp.ok(redisTemplate.opsForValue().get(key));
    }

    /**
     * All names are written in one transaction: a blank one throws, and none of them stay.
     */
    @AuditLog(describe = "add items")
    @PostMapping("/items")
    public Resp addItems(@RequestBody List<String> names) {
        MpUtil.executeTransaction(() -> names.forEach(name -> {
            // Checked per name inside the transaction, so for ["t3", " "] t3 is inserted first and
            // then rolled back when the blank name throws.
            if (name.isBlank()) {
                throw new IllegalArgumentException("blank item name");
            }
            jdbcTemplate.update("INSERT INTO item (name) VALUES (?)", name);
        }));
        return Resp.ok();
    }

    @GetMapping("/items")
    public MultipartResp<String> items(@RequestParam(defaultValue = "") String prefix) {
        // An empty prefix becomes "%" and lists every item; ORDER BY id returns them in insertion
        // order.
        return MultipartResp.ok(jdbcTemplate.queryForList("SELECT name FROM item WHERE name LIKE ? ORDER BY id", String.class, prefix + "%"));
    }

}
