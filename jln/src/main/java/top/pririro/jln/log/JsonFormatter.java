/*
 * Single-method contract turning any object into the JSON text LogUtil logs.
 */
package top.pririro.jln.log;

@FunctionalInterface
public interface JsonFormatter {

    String toStr(Object arg);

}
