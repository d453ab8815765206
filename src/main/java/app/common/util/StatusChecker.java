/*
 * Contract with two boolean queries, isAllowed and isReady, that implementers answer.
 */
package app.common.util;

public interface StatusChecker {

    boolean isAllowed();

    boolean isReady();

}
