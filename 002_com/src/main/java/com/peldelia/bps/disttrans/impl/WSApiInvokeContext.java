/*
 * Persists distributed-transaction invoke records for the web-service API in the WFInvokeInfo
 * table through plain JDBC, and purges transactions that outlive the configured timeout. A single
 * eagerly built instance holds the data access service, which hands out a fresh connection for
 * every query. Each query method opens one connection, runs a single statement, logs and wraps any
 * failure in WFRuntimeException, and releases its resources through close. The invoke object is
 * stored as a Java-serialized blob, written by setPreparedStatement and read back by
 * createInvokeInfo. Rows are grouped by xid, ordered by seqNum and filtered by invokeState, where
 * state 1 is treated as the transaction-begin record.
 */
package com.peldelia.bps.disttrans.impl;

import com.peldelia.das.entity.impl.lob.type.BlobByteArrayType;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;
import com.peldelia.workflow.service.das.DataAccessService;
import com.peldelia.workflow.service.framework.WFServiceFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * BPS WebService分布式事务管理的调用上下文类。
 *
 */
public class WSApiInvokeContext extends AbstractApiInvokeContext {
    private static WFTraceLogger logger = WFTraceLogger.getWFTraceLogger(WSApiInvokeContext.class);

    private static final String TABLE_NAME = "WFInvokeInfo"; //$NON-NLS-1$

    /**
     * Created during class initialization, so the service lookup in the constructor happens the
     * first time the class is used.
     */
    private static WSApiInvokeContext instance = new WSApiInvokeContext();

    private DataAccessService das;
    private BlobByteArrayType blobByteArrayType;

    private WSApiInvokeContext() {
        // Looked up once and shared by all calls; nothing replaces it afterwards.
        das = (DataAccessService) WFServiceFactory.getService(DataAccessService.class);
        blobByteArrayType = new BlobByteArrayType();
    }

    /**
     * 返回B分布式事务管理的调用上下文类对象。
     *
     * @return B分布式事务管理的调用上下文类对象
     */
    public static WSApiInvokeContext getInstance() {
        return instance;
    }

    @Override
    protected void doAddInvoke(BPSApiInvokeInfo invokeInfo) {
        // The column order fixes the parameter indices: setPreparedStatement binds 1 to 13, and
        // index 14 is seqNum.
        String sql = " insert into " + TABLE_NAME + "(xid, invokeId, userId, invoke, invokeState, invokeTime, " //$NON-NLS-1$ //$NON-NLS-2$
                + " \tcompensateState, extend1, extend2, extend3, extend4, extend5, tenant_id, seqNum) " //$NON-NLS-1$
                + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) "; //$NON-NLS-1$

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet result = null;

        try {
            conn = das.getDBConnection();
            ps = conn.prepareStatement(sql);

            setPreparedStatement(invokeInfo, ps);
            // getMaxSeqNum opens its own connection while this one stays open. The next number is
            // the highest existing one plus one, so rows numbered 1, 2 and 3 under this xid give
            // 4, and a new xid gives 1.
            int seqNum = getMaxSeqNum(invokeInfo.getXid()) + 1;
            ps.setInt(14, seqNum);

            ps.executeUpdate();
        }
        catch (Exception e) {
            // Any failure, including a ClassCastException from an extend attribute of the wrong
            // type, is logged and rethrown wrapped, and the finally block still closes the
            // connection.
            logger.log(LogService.LEVEL_ERROR, e);
            throw new WFRuntimeException(e);
        }
        finally {
            // result is never assigned here, so close releases only the statement and the
            // connection.
            close(conn, ps, result);
        }
    }

    public List<BPSApiInvokeInfo> getInvokes(String xid) {
        String sql = " select xid, invokeId, userId, invoke, invokeState, invokeTime, compensateState, " //$NON-NLS-1$
                + " \textend1, extend2, extend3, extend4, extend5, tenant_id " //$NON-NLS-1$
                + " from " + TABLE_NAME + " where xid = ? and invokeState = ? " //$NON-NLS-1$ //$NON-NLS-2$
                + " order by seqNum "; //$NON-NLS-1$

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet result = null;

        try {
            conn = das.getDBConnection();
            ps = conn.prepareStatement(sql);
            ps.setString(1, xid);
            // Only state 2 rows are returned, ordered by seqNum so they come back in insertion
            // order; an unknown xid yields an empty list.
            ps.setInt(2, 2);

            result = ps.executeQuery();
            List<BPSApiInvokeInfo> invokeInfos = new ArrayList<BPSApiInvokeInfo>();

            while (result.next()) {
                invokeInfos.add(createInvokeInfo(result));
            }

            return invokeInfos;
        }
        catch (Exception e) {
            logger.log(LogService.LEVEL_ERROR, e);
            throw new WFRuntimeException(e);
        }
        finally {
            close(conn, ps, result);
        }
    }

    public void removeInvokes(String xid) {
        // Deletes every row of the transaction whatever its invokeState, including the state 1
        // begin record, so isTransactionBegin returns false afterwards.
        String sql = " delete from " + TABLE_NAME + " where xid = ? "; //$NON-NLS-1$ //$NON-NLS-2$

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet result = null;

        try {
            conn = das.getDBConnection();
            ps = conn.prepareStatement(sql);
            ps.setString(1, xid);

            ps.executeUpdate();
        }
        catch (Exception e) {
            logger.log(LogService.LEVEL_ERROR, e);
            throw new WFRuntimeException(e);
        }
        finally {
            close(conn, ps, result);
        }
    }

    public boolean isTransactionBegin(String xid) {
        String sql = " select count(*) " //$NON-NLS-1$
                + " from " + TABLE_NAME + " where xid = ? and invokeState = ? "; //$NON-NLS-1$ //$NON-NLS-2$

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet result = null;

        try {
            conn = das.getDBConnection();
            ps = conn.prepareStatement(sql);
            ps.setString(1, xid);
            // State 1 marks a begun transaction; count(*) always returns one row, so the if only
            // guards the read.
            ps.setInt(2, 1);

            result = ps.executeQuery();

            int count = 0;

            if (result.next()) {
                count = result.getInt(1);
            }

            boolean hasBegun = count > 0;

            return hasBegun;
        }
        catch (Exception e) {
            logger.log(LogService.LEVEL_ERROR, e);
            throw new WFRuntimeException(e);
        }
        finally {
            close(conn, ps, result);
        }
    }

    private BPSApiInvokeInfo createInvokeInfo(ResultSet result) throws SQLException,
            IOException, ClassNotFoundException {
        BPSApiInvokeInfo invokeInfo = new BPSApiInvokeInfo();
        invokeInfo.setXid(result.getString("xid")); //$NON-NLS-1$
        invokeInfo.setInvokeId(result.getString("invokeId")); //$NON-NLS-1$
        invokeInfo.setUserId(result.getString("userId")); //$NON-NLS-1$
        // The blob is read through BlobByteArrayType and turned back into a BPSApiInvoke by Java
        // deserialization. A null blob gives a null invoke, and a class absent from the classpath
        // raises ClassNotFoundException.
        invokeInfo.setInvoke((BPSApiInvoke) deserializeObject((byte[]) blobByteArrayType
                .nullSafeGet(result, new String[] { "invoke" }, null))); //$NON-NLS-1$
        invokeInfo.setInvokeState(result.getInt("invokeState")); //$NON-NLS-1$
        invokeInfo.setInvokeTime(result.getTimestamp("invokeTime")); //$NON-NLS-1$
        invokeInfo.setCompensateState(result.getInt("compensateState")); //$NON-NLS-1$

        // Extension columns go into the attribute map under their column names, the first three as
        // strings and the last two as BigDecimal, mirroring setPreparedStatement.
        invokeInfo.putExtAttribute("extend1", result.getString("extend1")); //$NON-NLS-1$ //$NON-NLS-2$
        invokeInfo.putExtAttribute("extend2", result.getString("extend2")); //$NON-NLS-1$ //$NON-NLS-2$
        invokeInfo.putExtAttribute("extend3", result.getString("extend3")); //$NON-NLS-1$ //$NON-NLS-2$
        invokeInfo.putExtAttribute("extend4", result.getBigDecimal("extend4")); //$NON-NLS-1$ //$NON-NLS-2$
        invokeInfo.putExtAttribute("extend5", result.getBigDecimal("extend5")); //$NON-NLS-1$ //$NON-NLS-2$
        invokeInfo.setTenantId(result.getString("tenant_id")); //$NON-NLS-1$

        return invokeInfo;
    }

    private void setPreparedStatement(BPSApiInvokeInfo invokeInfo, PreparedStatement ps)
            throws SQLException, IOException {
        ps.setString(1, invokeInfo.getXid());
        ps.setString(2, invokeInfo.getInvokeId());
        ps.setString(3, invokeInfo.getUserId());
        // The invoke is Java-serialized first, so it and everything it references must be
        // Serializable; otherwise the IOException reaches doAddInvoke and is wrapped there.
        blobByteArrayType.nullSafeSet(ps, serializeObject(invokeInfo.getInvoke()), 4);
        ps.setInt(5, invokeInfo.getInvokeState());
        // The time is copied into a java.sql.Timestamp from its millisecond value, and a null time
        // is bound as null.
        ps.setTimestamp(6, invokeInfo.getInvokeTime() == null ? null : new Timestamp(invokeInfo
                .getInvokeTime().getTime()));
        ps.setInt(7, invokeInfo.getCompensateState());

        // These casts require String values for extend1 to extend3 and BigDecimal values for
        // extend4 and extend5.
        ps.setString(8, (String) invokeInfo.getExtAttribute("extend1")); //$NON-NLS-1$
        ps.setString(9, (String) invokeInfo.getExtAttribute("extend2")); //$NON-NLS-1$
        ps.setString(10, (String) invokeInfo.getExtAttribute("extend3")); //$NON-NLS-1$
        ps.setBigDecimal(11, (BigDecimal) invokeInfo.getExtAttribute("extend4")); //$NON-NLS-1$
        ps.setBigDecimal(12, (BigDecimal) invokeInfo.getExtAttribute("extend5")); //$NON-NLS-1$
        ps.setString(13, invokeInfo.getTenantId());
    }

    /**
     * Closes each resource on its own, in the order statement, result set, connection. A failure
     * on one is printed, so the others are still closed.
     */
    private void close(Connection conn, PreparedStatement ps, ResultSet result) {
        if (ps != null) {
            try {
                ps.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (result != null) {
            try {
                result.close();
            }
            catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (conn != null) {
            try {
                conn.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Object deserializeObject(byte[] bytes) throws IOException, ClassNotFoundException {
        // Null bytes map to null, matching serializeObject's handling of a null object.
        if (bytes == null) {
            return null;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        return ois.readObject();
    }

    private byte[] serializeObject(Object obj) throws IOException {
        if (obj == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(obj);
        // Flushing pushes any buffered serialized bytes into baos before they are copied out.
        oos.flush();
        return baos.toByteArray();
    }

    private List<BPSApiInvokeInfo> getTxBeginInvokes() {
        String sql = " select xid, invokeId, userId, invoke, invokeState, invokeTime, compensateState, " //$NON-NLS-1$
                + " \textend1, extend2, extend3, extend4, extend5, tenant_id " //$NON-NLS-1$
                + " from " + TABLE_NAME + " where invokeState = ? "; //$NON-NLS-1$ //$NON-NLS-2$

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet result = null;

        try {
            conn = das.getDBConnection();
            ps = conn.prepareStatement(sql);
            // Finds every transaction's state 1 begin records, with no xid filter and no ordering.
            ps.setInt(1, 1);

            result = ps.executeQuery();
            List<BPSApiInvokeInfo> invokeInfos = new ArrayList<BPSApiInvokeInfo>();

            while (result.next()) {
                invokeInfos.add(createInvokeInfo(result));
            }

            return invokeInfos;
        }
        catch (Exception e) {
            logger.log(LogService.LEVEL_ERROR, e);
            throw new WFRuntimeException(e);
        }
        finally {
            close(conn, ps, result);
        }
    }

    /**
     * 返回事务的最大序列号。每次获取最大的序列号，方便排序用。
     *
     * @param xid 全局事务ID
     * @return 最大的序列号
     */
    private int getMaxSeqNum(String xid) {
        String sql = " select max(seqNum) from " + TABLE_NAME + " where xid = ? "; //$NON-NLS-1$ //$NON-NLS-2$

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet result = null;

        try {
            conn = das.getDBConnection();
            ps = conn.prepareStatement(sql);
            ps.setString(1, xid);

            result = ps.executeQuery();

            if (result.next()) {
                // max returns SQL NULL when the xid has no rows, and getInt maps NULL to 0, so a
                // new transaction gets 0 here rather than through the else branch.
                return result.getInt(1);
            }
            else {
                return 0;
            }
        }
        catch (Exception e) {
            logger.log(LogService.LEVEL_ERROR, e);
            throw new WFRuntimeException(e);
        }
        finally {
            close(conn, ps, result);
        }
    }

    
    @Override
    protected void onScanTransactionTimeout() {
        // The configuration holds seconds, so the default of 300 becomes 300000 ms.
        long timeoutMillis = DistTransConfig.getTransactionTimeout() * 1000;

        // 事务开始的调用
        List<BPSApiInvokeInfo> txBeginInvokes = getTxBeginInvokes();

        for (BPSApiInvokeInfo txBeginInvoke : txBeginInvokes) {
            // Elapsed time runs from the begin record's invokeTime to the current clock, which is
            // read again for each record.
            long beginTime = txBeginInvoke.getInvokeTime().getTime();
            long currentTime = System.currentTimeMillis();

            // The comparison is strict: with a 300 s timeout, a record begun at t=0 survives a
            // scan at 300000 ms and is removed by a scan at 300001 ms.
            if (currentTime - beginTime > timeoutMillis) {
                // 事务超时
                logger
                        .log(
                                40000,
                                "WebService transaction with id {0} is timeout. The BPS API invokes are removed.", new Object[] { txBeginInvoke.getXid() }); //$NON-NLS-1$
                // Removes all of the transaction's rows, not only the begin record.
                removeInvokes(txBeginInvoke.getXid());
            }
        }
    }

}
