/*
 * Serializable base for model objects that carry persistence flags, a timestamp and a tenant ID,
 * and that report attribute changes to a shared notifier. Subclasses supply the key value, the
 * user object and the DataObject conversion. logUpdate notifies only when both inCache and
 * persistent are true and PersistenceConfig returns a non-null notifier, so callers must set both
 * flags before changes are reported. The tenant ID is read from the engine context until
 * setTenantID fixes it.
 */
package com.peldelia.workflow.service.das.model.notify;

import com.allavan.workflow.data.WFUserObject;
import com.peldelia.workflow.api.engine.EngineContextManager;

import commonj.sdo.DataObject;

import java.io.Serializable;

public abstract class PersistentObject implements Serializable {

    private static final long serialVersionUID = 8568114951771417281L;

    private boolean persistent = false;

    private boolean proxy = false;

    /**
     * Transient, so the timestamp is not serialized and is null after deserialization.
     */
    private transient Object timestamp = null;
    
    private boolean inOptimisticLock;

    public static final String TIMESTAMP_FIELD_NAME = "timestamp";

    protected boolean inCache = false;
    
    /**
     * A change made before the object is both cached and persistent is dropped silently, not
     * queued.
     */
    public void logUpdate(String aAttrName, Object oldValue, Object newValue) {
        if (inCache && persistent) {
            IPersistenceObjectChangeNotifier notifier = PersistenceConfig.getCommonNotifier();
            if (notifier != null) {
                notifier.changeNotify(this, aAttrName, oldValue, newValue);
            }
        }
    }
    
    public boolean isInCache() {
        return inCache;
    }

    public void setInCache(boolean inCache) {
        this.inCache = inCache;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public boolean isInOptimisticLock() {
        return inOptimisticLock;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public boolean isProxy() {
        return proxy;
    }

    public void setInOptimisticLock(boolean inOptimisticLock) {
        this.inOptimisticLock = inOptimisticLock;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void setProxy(boolean proxy) {
        this.proxy = proxy;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }
    
    public abstract Object getKeyValue();

    public abstract WFUserObject getUserObject();

    public abstract DataObject convert2DataObject();
    
    /**
     * Defaults to 0 for subclasses that are not tied to a process instance.
     */
    public long getOwnerProcessInstID() {
        return 0;
    }
    
    private String tenantID = null;
    // true once a tenant has been set explicitly; otherwise it is taken from the engine context
    private boolean appointDomain = false;
    
    /**
     * Until a tenant is set, each call reads the engine context again and overwrites the cached
     * field.
     */
    public String getTenantID() {
        if(appointDomain) {
            return tenantID;
        }
        tenantID =  EngineContextManager.current().getTenantIDSilence();
        return tenantID;
    }
    
    /**
     * Any call, even with null, fixes the tenant, and nothing here clears appointDomain again.
     */
    public void setTenantID(String tenantID) {
        appointDomain = true;
        this.tenantID = tenantID;
    }
    
}
