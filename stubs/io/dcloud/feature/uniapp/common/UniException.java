// Stand-in for DCloud's UniException (io.dcloud.feature.uniapp.common): what registering a module
// may throw in the engine (the stand-in keeps every module).
package io.dcloud.feature.uniapp.common;

public class UniException extends Exception {
}
