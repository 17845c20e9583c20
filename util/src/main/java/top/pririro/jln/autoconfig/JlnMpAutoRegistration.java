package top.pririro.jln.autoconfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.support.TransactionTemplate;

import top.pririro.jln.util.MpManager;

public class JlnMpAutoRegistration {

    /**
     * Spring Boot makes the TransactionTemplate bean when the application has a transaction
     * manager; without one MpUtil has no template to run in.
     */
    @Autowired(required = false)
    public void setTransactionTemplate(TransactionTemplate transactionTemplate) {
        // Handed to a static holder for MpUtil; without a template this setter is never called and
        // the holder keeps null.
        MpManager.setTransactionTemplate(transactionTemplate);
    }

}
