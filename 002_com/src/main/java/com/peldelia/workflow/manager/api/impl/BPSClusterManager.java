/*
 * Lists, shows, adds and removes the workflow engine's cluster members. Members are stored as
 * system info records whose lookup key is the configured group name plus "_IP", with the member's
 * "ip:port" as the config value. toCluster turns those records into Cluster objects whose flag
 * depends on two things: whether the engine has started (WFStartUpListener.isStarted), and whether
 * the entry matches the local IP and RMI port or a live member known to the notification service.
 * Additions write system info records directly. Deletions and refreshes go through the
 * notification service instead.
 */
package com.peldelia.workflow.manager.api.impl;

import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.listener.WFStartUpListener;
import com.peldelia.workflow.commons.config.WFConfigurationHelper;
import com.peldelia.workflow.commons.utility.i18n.ResourceMessageUtil;
import com.peldelia.workflow.manager.api.Cluster;
import com.peldelia.workflow.manager.api.IBPSClusterManager;
import com.peldelia.workflow.service.das.model.entities.WFSystemInfo;
import com.peldelia.workflow.service.framework.WFServiceFactory;
import com.peldelia.workflow.service.notifaction.INotificationService;
import com.peldelia.workflow.service.notifaction.impl.MemberManager;
import com.peldelia.workflow.service.notifaction.impl.MessageChannelManager;
import com.peldelia.workflow.service.notifaction.impl.helper.MBeanServiceConfig;
import com.peldelia.workflow.service.persistence.SystemInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 集群配置管理实现对象。
 * 
 */
public class BPSClusterManager implements IBPSClusterManager {
	/**
	 * 查询集群配置列表。
	 * 
	 * @return List<WFSystemInfo>
	 * @throws WFServiceException
	 */
	public List<WFSystemInfo> queryClusterList() throws WFServiceException {
		// The lookup key is derived from the group name, e.g. group "G1" reads the records filed
		// under "G1_IP".
		String engineName = WFConfigurationHelper.
				retrieveWFConfiguration().getGroupName();
		return SystemInfoManager.findSystemInfoList(engineName + "_IP");
	}

	
	/**
	 * 将 WFSystemInfo 转换为 VO 对象。
	 * 
	 * @return List<Cluster>
	 * @throws WFServiceException
	 * 
	 */
	public List<Cluster> toCluster(WFSystemInfo[] systemInfoList)
			throws WFServiceException {
		
		// 判断引擎是否初始化成功
		boolean startSuccess = WFStartUpListener.isStarted;
		
		// The array must not be null; each record yields one Cluster, in the same order as the
		// array.
		List<Cluster> retClusterList = new ArrayList<Cluster>();
		
		for (int i = 0; i < systemInfoList.length; i++) {
			Cluster cluster = new Cluster();
			
			// 集群配置中的 IP 地址和端口组合	
			String files = systemInfoList[i].getConfigValue();

			// 集群配置中的 IP 地址和组
			String configKey = systemInfoList[i].getConfigKey();

			String[] ipAndPort = files.split(":");
			String ip = ipAndPort[0];
			int Port = Integer.parseInt(ipAndPort[1]);
			
			// Flags: started and local is 1, started and a live remote member is 3, started
			// otherwise is 0, not started and local is -1, not started and remote is 2.
			if (startSuccess) {
				MessageChannelManager channelMgr = (MessageChannelManager) WFServiceFactory.getService(INotificationService.class);
				if (MBeanServiceConfig.LOCAL_IPADRESS.equals(ip)
						&& MBeanServiceConfig.LOCAL_RMIPORT == Port) {

					//当前处于启动成功状态，且 IP 地址和端口与本机一致
					cluster.setFlag(1);
				} else {

					MemberManager member = null;
					
					// If the service lookup yields null, member stays null and the entry gets flag
					// 0.
					if ( channelMgr !=null) {
						// 查找对应的集群成员管理器
						member  = channelMgr.findMemberManager(ip, Port);
					}
					if (member != null && member.isAlive()) {

						//集群成员存在且连接可用
						cluster.setFlag(3);
					} else {
						cluster.setFlag(0);
					}
				}
			} else {
				// 当前处于未启动成功状态，且 IP 地址和端口与本机一致
				if (MBeanServiceConfig.LOCAL_IPADRESS.equals(ip)
						&& MBeanServiceConfig.LOCAL_RMIPORT == Port) {
					cluster.setFlag(-1);
				} else {
					cluster.setFlag(2);
				}
			}
			cluster.setIP(ip);
			// The port is stored as the original text, not the parsed number.
			cluster.setPort(ipAndPort[1]);

			cluster.setConfigKey(configKey);

			retClusterList.add(cluster);
		}
		return retClusterList;
	}

	/**
	 * @see com.peldelia.workflow.manager.api.IBPSClusterManager#addClusterMember(java.lang.String,
	 *      java.lang.String)
	 */
	public String[] addClusterMember(String destIp, String destPort)
			throws WFServiceException {

		// Slot 0 receives a warning when the member is already registered in another cluster, yet
		// the record is still added. Slot 1 receives the duplicate message when nothing is added.
		// Both slots stay null on a plain successful add.
		String[] constant = new String[2];
		String operationResult = "";
		String otherClusterCheck = "";
		// 当前准备添加的集群成员
		String memberMark = destIp + ":" + destPort;
		// 当前引擎所在集群
		String memberType = WFConfigurationHelper.retrieveWFConfiguration()
				.getGroupName();

		// 如果集群表包含该成员，不进行添加
		if (!SystemInfoManager.isClusterMember(memberMark, memberType)) {

			// 已在其他集群中登记的成员
			if (SystemInfoManager.isMember(memberMark)) {
				otherClusterCheck = "IP: " + destIp + ", Port: " + destPort
						+ ResourceMessageUtil.getResourceMessage("BPSClusterManager.ClusterMemberExist");
				constant[0] = otherClusterCheck;
			}
			// The record is written with the "ip:port" mark, an empty string and the current group
			// name.
			SystemInfoManager.setClusterConfigValue(memberMark, "", memberType);
		} else {
			operationResult = ResourceMessageUtil.getResourceMessage("BPSClusterManager.ClusterMemberRepeat");
			constant[1] = operationResult;
		}

		return constant;
	}

	/**
	 * @see com.peldelia.workflow.manager.api.IBPSClusterManager#deleteClusterMember(java.lang.String)
	 */
	public void deleteClusterMember(String configKey) throws WFServiceException {
		// Removal is delegated to the channel manager with the key as given; if the service lookup
		// returns null, nothing is deleted and no error is raised.
		MessageChannelManager channelMgr = (MessageChannelManager) WFServiceFactory.getService(INotificationService.class);
		if (channelMgr != null) {
			channelMgr.deleteMember(configKey);
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.peldelia.workflow.manager.api.IBPSClusterManager#isEngineStarted()
	 */
	public boolean isEngineStarted() {
		return WFStartUpListener.isStarted;
	}
	
	/**
	 * (non-Javadoc)
	 * 
	 * @see com.peldelia.workflow.manager.api.IBPSClusterManager#getClusterEnabled()
	 */
	public String getClusterEnabled(){
		return WFConfigurationHelper.retrieveWFConfiguration().getClusterEnabled();
	}
	
	/**
	 * (non-Javadoc)
	 * 
	 * @see com.peldelia.workflow.manager.api.IBPSClusterManager#refreshMemberManagerList()
	 */
	public void refreshMemberManagerList(){
		//判断引擎集群是否启用，如果启用，刷新引擎集群成员。
		if("true".equals(this.getClusterEnabled())){
			// The refresh runs only when the setting is exactly "true" (case-sensitive); the
			// checked WFServiceException is rethrown unchecked.
			try {
				((INotificationService)WFServiceFactory.getService(INotificationService.class)).refreshMemberManagerList();
			} catch (WFServiceException e) {
				throw new WFRuntimeException(e);
			}
		}		
	}
}
