/*
 * The login entry point for client management. main exits with status 1 only when initLogin and
 * isConnected both return false. It then opens AClientDialog if isCanReg accepts this machine, and
 * otherwise exits with status 1. logOnOK marks the user for client management and checks the
 * password, then sets m_initLogin and disposes the login window.
 */
package com.braleria.gui.define;

import com.braleria.gui.main.ALogin;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Misc;
import com.braleria.model.define.AMyWork;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Login dialog for client management
 *
 */
public class CLogin extends ALogin
{
	private boolean isCanReg()
	{
		// 只有指定的机器才能注册
		boolean isTrue = AMyWork.isCanDesign("00:00:5E:00:53:01", "devhost-a.example");
		// The second address/host pair is tried only when the first one is rejected.
		if (!isTrue)
			isTrue = AMyWork.isCanDesign("00:00:5E:00:53:02", "devhost-b.example");
		return isTrue;
	}
	
	public void logOnOK()	
	{
		try
		{
			// 用户密码确认
			userItem.setClientManage(true);
			boolean isTrue = loginPanel.checkPWD();
			if (!isTrue)
				throw new Exception("密码和用户错误!");
			//
			m_initLogin = true;
			this.dispose();
		}
		catch (Exception ex)
		{	
			String err = Misc.message(ex);
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this, err, BundleData.getString("错误"), JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * Main
	 */
	public static void main(String[] args)
	{
		try {
			CLogin login = new CLogin();
			//
			if (!login.initLogin() && !login.isConnected())
			{
				System.gc();
				System.exit(1);
			}
			if (login.isCanReg())
				new AClientDialog(new JFrame(), true);
			else
			{
				System.gc();
				System.exit(1);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	} // main
	
	
	
}
