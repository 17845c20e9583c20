/*
 * Passes an optional RespCodeSupplier bean into RespCodeUtil's static field when this bean is
 * created, making it global for the whole JVM.
 */
package top.pririro.jln.autoconfig;

import org.springframework.beans.factory.annotation.Autowired;

import top.pririro.jln.respcode.RespCodeSupplier;
import top.pririro.jln.util.RespCodeUtil;

public class JlnRespCodeAutoRegistration {

    /**
     * Without a RespCodeSupplier bean RespCodeUtil keeps the default messages.
     */
    @Autowired(required = false)
    public void setRespCodeSupplier(RespCodeSupplier respCodeSupplier) {
        RespCodeUtil.setRespCodeSupplier(respCodeSupplier);
    }

}
