/*
 * Static helper that runs caller code inside a Spring transaction from MpManager's shared
 * TransactionTemplate.
 */
package top.pririro.jln.util;

import org.springframework.transaction.TransactionStatus;

public class MpUtil {
    private MpUtil() {

    }

    /**
     * 事务处理方法
     * 如果执行过程中有异常则将对应的事务回滚
     */
    public static void executeTransaction(Runnable runnable) {
        MpManager.getTransactionTemplate()
                .executeWithoutResult((TransactionStatus transactionStatus) -> {
                    // Any RuntimeException or Error thrown here makes the template roll back, then
                    // propagates to the caller.
                    runnable.run();
                });
    }


}
