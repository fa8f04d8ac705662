/*
 * Holds the distributed-transaction settings as static fields, read once from the classpath
 * resource META-INF/dist-trans.properties when the class is first initialized. The static block
 * runs init, which calls loadFile to fill the shared Properties and then parses each key into its
 * field. The static getters and setters then read or overwrite those fields for the whole class
 * loader, with no locking.
 */
package com.peldelia.bps.disttrans.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 分布式事务配置管理类。
 *
 */
public final class DistTransConfig {
    private static final String CONFIG_FILE = "META-INF/dist-trans.properties"; //$NON-NLS-1$

    /**
     * Filled by loadFile and read only during init; stays null if the resource cannot be found.
     */
    private static Properties properties;
    private static String proxyNeededInterfaces;
    private static String queryMethodsPrefix;
    private static String createMethodsPrefix;
    /**
     * Left false if the resource is missing, although a loaded file without this key yields true.
     */
    private static boolean isEnableTransactionScan;
    /**
     * These initial values of 3 and 300 seconds survive only when init stops before parsing their
     * keys, for example when the resource is missing.
     */
    private static long transactionScanInterval = 3; // 3 seconds
    private static long transactionTimeout = 300; // 300 seconds

    static {
        init();
    }

    private static void init() {
        try {
            loadFile();
            // Missing keys become empty strings, and trim strips surrounding spaces from
            // configured values.
            proxyNeededInterfaces = properties.getProperty("proxy_needed_interfaces", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
            queryMethodsPrefix = properties.getProperty("query_methods_prefix", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
            createMethodsPrefix = properties.getProperty("create_methods_prefix", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$

            String isEnableTransactionScanStr = properties.getProperty("enable_transaction_scan", "true"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            isEnableTransactionScan = Boolean.parseBoolean(isEnableTransactionScanStr.trim());

            String transactionScanIntervalStr = properties.getProperty("transaction_scan_interval", "3"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            // Parsed as an int and widened to long, so " 10 " gives 10 seconds. A decimal value or
            // one outside int range fails here and leaves this field and the timeout at their
            // defaults.
            transactionScanInterval = Integer.parseInt(transactionScanIntervalStr.trim());

            String transactionTimeoutStr = properties.getProperty("transaction_timeout", "300"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            transactionTimeout = Integer.parseInt(transactionTimeoutStr.trim());
        }
        catch (Throwable t) {
            // Any failure, including loadFile's missing-resource exception or a
            // NumberFormatException, is printed and swallowed. Class initialization still
            // succeeds, and fields not yet assigned keep their initial values.
            t.printStackTrace();
        }
    }

    private static void loadFile() {
        InputStream inStream = DistTransConfig.class.getClassLoader()
                .getResourceAsStream(CONFIG_FILE);

        if (inStream == null) {
            // Thrown before properties is created, so init's catch sees it and every field keeps
            // its initial value.
            throw new RuntimeException(
                    "Cannot find distributed transaction configuration file " + CONFIG_FILE); //$NON-NLS-1$
        }

        properties = new Properties();

        try {
            properties.load(inStream);
        }
        catch (IOException e) {
            // A read error is only printed; init then continues with whatever keys were loaded,
            // and the getProperty defaults cover the rest.
            e.printStackTrace();
        } finally {
        	try {
                inStream.close();
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    public static String getProxyNeededInterfaces() {
        return proxyNeededInterfaces;
    }

    public static void setProxyNeededInterfaces(String proxyNeededInterfaces) {
        DistTransConfig.proxyNeededInterfaces = proxyNeededInterfaces;
    }

    public static String getQueryMethodsPrefix() {
        return queryMethodsPrefix;
    }

    public static void setQueryMethodsPrefix(String queryMethodsPrefix) {
        DistTransConfig.queryMethodsPrefix = queryMethodsPrefix;
    }

    public static String getCreateMethodsPrefix() {
        return createMethodsPrefix;
    }

    public static void setCreateMethodsPrefix(String createMethodsPrefix) {
        DistTransConfig.createMethodsPrefix = createMethodsPrefix;
    }

    public static boolean isEnableTransactionScan() {
        return isEnableTransactionScan;
    }

    public static void setEnableTransactionScan(boolean isEnableTransactionScan) {
        DistTransConfig.isEnableTransactionScan = isEnableTransactionScan;
    }

    public static long getTransactionScanInterval() {
        return transactionScanInterval;
    }

    public static void setTransactionScanInterval(long seconds) {
        DistTransConfig.transactionScanInterval = seconds;
    }

    public static long getTransactionTimeout() {
        return transactionTimeout;
    }

    public static void setTransactionTimeout(long seconds) {
        DistTransConfig.transactionTimeout = seconds;
    }


}
