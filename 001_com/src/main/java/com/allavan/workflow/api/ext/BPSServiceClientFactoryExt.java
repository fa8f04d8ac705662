/*
 * Hands out one IBPSServiceClientExt per client id, building it on first request and reusing it
 * afterwards from a static cache guarded by one lock. getClient checks the cache and, on a miss,
 * calls locateServiceClient, which picks a remote or local client from the UDDI address registered
 * under that id.
 */
package com.allavan.workflow.api.ext;

import com.allavan.workflow.api.impl.UddiAddress;
import com.allavan.workflow.api.impl.UddiAddressList;
import com.allavan.workflow.impl.ext.BPSServiceClientExt;
import com.peldelia.workflow.api.WFServiceException;

import java.util.HashMap;

/**
 * 获取BPS服务客户端工厂。
 */
public class BPSServiceClientFactoryExt {
    /**
     * Keyed by client id; every read and write happens while lock is held.
     */
    private static HashMap<String,IBPSServiceClientExt> _clientCache = new HashMap<String,IBPSServiceClientExt>();
    private static Object lock = new Object();
    private static BPSServiceClientFactoryExt factoryInstance = new BPSServiceClientFactoryExt();

    private BPSServiceClientFactoryExt(){}

    public static IBPSServiceClientExt getDefaultClient() throws WFServiceException{
        return getClient("default");
    }

    public static IBPSServiceClientExt getClient(String clientID) throws WFServiceException{
        if(clientID == null)
            return null;
        IBPSServiceClientExt _client;
        synchronized(lock){
            _client = _clientCache.get(clientID);
            if (_client != null)
                return _client;
            else{
            // Runs inside the lock, so two threads asking for the same new id cannot build two
            // clients; if it throws, nothing is cached.
            _client = locateServiceClient(clientID);
            _clientCache.put(clientID,_client);
            return _client;
            }
        }
    }
    private static IBPSServiceClientExt locateServiceClient(String uddiAddressID) throws WFServiceException{
    	BPSServiceClientExt client = null;

        UddiAddress address = UddiAddressList.getUddiAddress(uddiAddressID);
        // A missing or local address takes the constructor without an address, so an id with no
        // registry entry still gets a client.
        if(address!=null && !address.isLocal()){
            client = new BPSServiceClientExt(address, factoryInstance);
        }else{
             client = new BPSServiceClientExt(factoryInstance);
        }

        _clientCache.put(uddiAddressID,client);
        return client;
    }
}
