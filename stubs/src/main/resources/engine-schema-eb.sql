-- Stand-in for the workflow engine: the tables of its agent, delegation, routing, notification and history parts
-- (run after engine-schema.sql; names and columns follow the engine's entities where the tree names them).

-- a delegation (DELEG) or help request (HELP) of a work item from a person to a participant;
-- STATE: A = running, W = done by the helper and waiting for the person's affirmation, F = over (affirmed, withdrawn, rejected)
CREATE TABLE IF NOT EXISTS WFDelegation (DELEGATIONID BIGINT PRIMARY KEY, WORKITEMID BIGINT NOT NULL, FROMID VARCHAR(64),
 TOID VARCHAR(64), TONAME VARCHAR(255), TOTYPE VARCHAR(32), DELEGATETYPE VARCHAR(16), STATE VARCHAR(1), CREATETIME VARCHAR(17),
 ENDTIME VARCHAR(17));

-- participants appointed for a later activity of a process instance (its next work items go to them)
CREATE TABLE IF NOT EXISTS WFAppointedParticipant (APPOINTID BIGINT PRIMARY KEY, PROCESSINSTID BIGINT NOT NULL,
 ACTIVITYDEFID VARCHAR(128) NOT NULL, PARTICIPANTID VARCHAR(64), PARTICIPANTNAME VARCHAR(255), PARTICIPANTTYPE VARCHAR(32));

-- next activities appointed for a free activity instance (it goes on to them instead of its transitions)
CREATE TABLE IF NOT EXISTS WFFreeNextActivity (FREENEXTID BIGINT PRIMARY KEY, ACTIVITYINSTID BIGINT NOT NULL,
 ACTIVITYDEFID VARCHAR(128) NOT NULL, APPOINTSTRATEGY VARCHAR(32));

-- notifications of a recipient; STATE: UNVIEWED / VIEWED (WFNotificationInst.State); TIMEOUTFLAG Y/N
CREATE TABLE IF NOT EXISTS WFNotification (NOTIFICATIONID BIGINT PRIMARY KEY, SENDERID VARCHAR(64), RECIPIENTID VARCHAR(64),
 RECIPIENTTYPE VARCHAR(32), NOTIFICATIONTYPE VARCHAR(32), TITLE VARCHAR(255), CONTENT VARCHAR(4000), STATE VARCHAR(16),
 TIMEOUTFLAG VARCHAR(1), OBJECTID BIGINT, CREATETIME VARCHAR(17), CONFIRMTIME VARCHAR(17), TIMEOUTTIME VARCHAR(17),
 REMINDTIME VARCHAR(17));

-- history: finished process instances and their rows, same columns as the running tables
CREATE TABLE IF NOT EXISTS WF_H_ProcessInst AS SELECT * FROM WFProcessInst WHERE 1=0;
CREATE TABLE IF NOT EXISTS WF_H_ActivityInst AS SELECT * FROM WFActivityInst WHERE 1=0;
CREATE TABLE IF NOT EXISTS WF_H_WIParticipant AS SELECT * FROM WFWIParticipant WHERE 1=0;
CREATE TABLE IF NOT EXISTS WF_H_Transition AS SELECT * FROM WFTransition WHERE 1=0;
CREATE TABLE IF NOT EXISTS WF_H_RelativeData AS SELECT * FROM WFRelativeData WHERE 1=0;

-- one row a history transport: what it moved
CREATE TABLE IF NOT EXISTS WFHistoryTrans (TRANSID BIGINT PRIMARY KEY, STARTTIME VARCHAR(17), ENDTIME VARCHAR(17),
 PROCESSINSTCOUNT INT, ACTIVITYINSTCOUNT INT, WORKITEMCOUNT INT, OPERATOR VARCHAR(64));
