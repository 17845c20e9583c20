package top.pririro.jln.util;

import org.springframework.transaction.support.TransactionTemplate;

/**
 * Holds the TransactionTemplate that MpUtil runs its work in, handed on by JlnMpAutoRegistration.
 */
public class MpManager {

    /**
     * null until JlnMpAutoRegistration sets it; static, so one template serves the whole JVM.
     */
    private static TransactionTemplate transactionTemplate;

    private MpManager() {}

    public static TransactionTemplate getTransactionTemplate() {
        return transactionTemplate;
    }

    public static void setTransactionTemplate(TransactionTemplate transactionTemplate) {
        MpManager.transactionTemplate = transactionTemplate;
    }

}
