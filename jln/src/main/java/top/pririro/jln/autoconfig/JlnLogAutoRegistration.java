/*
 * Passes the optional JsonFormatter and StringFormatter beans to LogManager's static setters,
 * where LogUtil later reads them.
 */
package top.pririro.jln.autoconfig;

import org.springframework.beans.factory.annotation.Autowired;

import top.pririro.jln.log.JsonFormatter;
import top.pririro.jln.log.StringFormatter;
import top.pririro.jln.util.LogManager;

public class JlnLogAutoRegistration {

    /**
     * With required false, a missing bean means the setter is never called.
     */
    @Autowired(required = false)
    public void setJsonFormatter(JsonFormatter jsonFormatter) {
        LogManager.setJsonFormatter(jsonFormatter);
    }

    @Autowired(required = false)
    public void setStringFormatter(StringFormatter stringFormatter) {
        LogManager.setStringFormatter(stringFormatter);
    }

}
