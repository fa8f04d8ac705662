/*
 * Checks that LoggerFactory returns the java.util.logging-backed logger until LoggerImplProvider
 * is given the trace implementation, and that implementation after it. A Records handler is
 * attached to each of the two java.util.logging loggers the implementations write to: the plain
 * one named after the test class and the trace one with the "wftrace_log." prefix. Each record can
 * then be counted and inspected. The provider setting is static state shared with other tests, so
 * the finally block resets it and detaches both handlers.
 */
package com.peldelia.workflow.commons.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allavan.data.datacontext.DataContextManager;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

/**
 * LoggerFactory hands out the logger of the class set in LoggerImplProvider, else its fallback on java.util.logging;
 * the trace logger writes through WFLoggerFactory to the platform's log channel "wftrace_log.&lt;class&gt;".
 */
public class LoggerFactoryTest {

	/** Keeps the records that reach a java.util.logging logger. */
	private static class Records extends Handler {

		/**
		 * Records arrive in publish order, so index 0 is the first record the logger passed on.
		 */
		final List<LogRecord> records = new ArrayList<LogRecord>();

		/**
		 * No level or filter check is made here, so every record the logger forwards is counted.
		 */
		public void publish(LogRecord record) {
			records.add(record);
		}

		/**
		 * Records stay in memory, so flush and close have nothing to do.
		 */
		public void flush() {
		}

		public void close() {
		}
	}

	@Test
	public void fallbackAndConfiguredLoggersReachTheirChannels() throws Exception {
		Records plain = new Records();
		Records trace = new Records();
		// Logger.getLogger returns the same instance for the same name, so the handler added here
		// also receives what the factory's logger writes under this name.
		java.util.logging.Logger plainLog = java.util.logging.Logger.getLogger(LoggerFactoryTest.class.getName());
		java.util.logging.Logger traceLog = java.util.logging.Logger.getLogger("wftrace_log." + LoggerFactoryTest.class.getName());
		plainLog.addHandler(plain);
		traceLog.addHandler(trace);
		try {
			// No implementation has been set yet, so the factory falls back to the
			// java.util.logging implementation.
			Logger logger = LoggerFactory.getLogger(LoggerFactoryTest.class);
			assertTrue(logger instanceof LoggerImplByCommonLogging);
			logger.error("plain failure", new IllegalStateException("x"));
			// The debug call must produce no record, which is why the count below stays at the
			// single error record.
			logger.debug("below the level");
			assertFalse(logger.isDebugEnabled());
			assertEquals(1, plain.records.size());
			// An error call arrives as a SEVERE record.
			assertEquals(Level.SEVERE, plain.records.get(0).getLevel());

			// getLogger is called again after this, so the factory picks up the new setting on a
			// later call.
			LoggerImplProvider.setLoggerImpl(LoggerImplByWFTraceLogger.class);
			logger = LoggerFactory.getLogger(LoggerFactoryTest.class);
			assertTrue(logger instanceof LoggerImplByWFTraceLogger);
			logger.warn("traced warning");
			assertEquals(1, trace.records.size());
			assertEquals(Level.WARNING, trace.records.get(0).getLevel());
			// The trace message is prefixed with the current request ID in brackets, so an ID "r1"
			// gives "[r1]traced warning".
			String requestID = DataContextManager.current().getContextStack().getUniqueID();
			assertEquals("[" + requestID + "]traced warning", trace.records.get(0).getMessage());
			// The plain count is still 1, so the trace logger did not also write to the plain
			// channel.
			assertEquals(1, plain.records.size());
		} finally {
			// Null clears the setting, so later getLogger calls fall back again.
			LoggerImplProvider.setLoggerImpl(null);
			plainLog.removeHandler(plain);
			traceLog.removeHandler(trace);
		}
	}
}
