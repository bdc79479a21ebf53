/*
 * Bundles the state of one exchange. The env, user and act areas are the references returned by
 * Session.getSession() at construction, while the input and error areas are created fresh for each
 * context. The outgoing Group and the Datagram stay null until their setters run.
 */
package com.selrilor.mobileportal.http.pub.map;

import com.selrilor.mobileportal.http.pub.Session;
import com.selrilor.mobileportal.http.pub.json.parse.Group;
import com.selrilor.mobileportal.http.pub.xml.parse.Datagram;

/**
 * <p>通讯过程中各个阶段交换的值都靠这个类的成员变量来保存<p>
 * <P>流程为:把JSON数据解析成GROUP，遍历GROUP，来设置要发送给服务器的XML数据<p>
 * <P>解析过程，需要把服务器返回的XML数据解析成DATAGRAM<p>
 * <P>具体处理过程，把得到的DATAGRAM取出来，生成JSON数据，前台处理过程就结束了（三层模式），如果是两层模式，
 * 把JSON数据再次解析成GROUP，展示到界面<p>
 */
public class AreaContext
{
	private AreaEnv env;
	private AreaUser user;
	private AreaAct act;
	
	private Datagram DataOut;
	
	private AreaIn in = new AreaIn();
	private Group out;

	private AreaErr err = new AreaErr();
	
	/**
	 * These references are captured once; if the session later swaps an area object, this context
	 * keeps the old one.
	 */
	public AreaContext(){
		this.env = Session.getSession().getEnv();
		this.user = Session.getSession().getUser();	
		this.act = Session.getSession().getAct();	
	}	

	public void setOut(Group out)
	{
		this.out = out;
	}
	public Datagram getDataOut() {
		return DataOut;
	}

	public void setDataOut(Datagram dataOut) {
		DataOut = dataOut;
	}

	public AreaEnv getEnv() {
		return env;
	}

	public AreaUser getUser() {
		return user;
	}

	public AreaAct getAct() {
		return act;
	}

	public AreaIn getIn() {
		return in;
	}

	public Group getOut() {
		return out;
	}

	public AreaErr getErr() {
		return err;
	}

}
