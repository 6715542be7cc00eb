/*
 * Shows a form for adding or editing a delivery address and sends it to the server. An AddressFlag
 * passed to handle sets the mode, the current address id and, in edit mode, the field contents; an
 * OperationAddressResult reports how the save went. show inflates the form once, makes the
 * header's right button Save, and attaches the form to the body. onClick validates the fields and
 * calls save, which sends the request and opens a progress dialog that NetResultInterface closes.
 * backMethod drops the form, so the next show builds a new one.
 */
package com.pririren.ui.view.bodyview;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pririren.R;
import com.pririren.dialog.MyProgressDialog;
import com.pririren.parser.address.AddressFlag;
import com.pririren.parser.address.OperationAddressResult;
import com.pririren.tool.SendXml;
import com.pririren.tool.Tool;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.dns.framework.net.NetResultInterface;
import org.dns.framework.net.NetTask;

/**
 * 显示地址信息的界面
 *
 */
public class BodyInfo_Address extends AbsBodyView implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,NetResultInterface{
	/**当前Body的View*/
	private View view = null;
	/**表明默认地址是否选中*/
	private boolean isCheck =false ;
	/**
	 * The form fields are set by show and nulled by backMethod, so handleAddressFlag and onClick
	 * need show to have run first.
	 */
	private EditText ReceivePerson_Input = null; //收件人姓名
	private EditText ReceiveAddress_Input = null; //收件人地址
	private EditText ReceivePostcode_Input = null; //收件人邮编
	private EditText ReceiveTel_Input = null; //收件人电话
	private EditText ReceiveEmail_Input = null; //收件人邮箱
	private String addressInDB = null;
	/**
	 * True in add mode, false in modify mode; it chooses the request type, the toast texts and the
	 * progress message.
	 */
	private boolean isNewAdd = false; 
	private CheckBox defaultAddress = null;
	/**当前操作的地址id*/
	private String currentAddressId = null;
	/**
	 * 处理网络返回的数据
	 */
	@Override
	public void handle(BaseEntity baseEntity) {
		// Null entities and other entity types are ignored.
		if(baseEntity!=null){
			if(baseEntity instanceof AddressFlag){
				handleAddressFlag((AddressFlag) baseEntity);
			}else if(baseEntity instanceof OperationAddressResult){
				handleOperationAddressResult((OperationAddressResult) baseEntity);
			}
		}
	}
	/**
	 * 处理添加修改的结果
	 * @param r
	 */
	private void handleOperationAddressResult(
			OperationAddressResult r) {
		// In both modes, success is only a result equal to "true" (case ignored); the previous
		// page is then shown and this form torn down. An empty or any other result shows the
		// failure toast and keeps the form.
		if(isNewAdd){
			if(!Tool.isNull(r.getResult())){
				if(r.getResult().equalsIgnoreCase("true")){
					Toast.makeText(activity, R.string.addressAddSuccess, Toast.LENGTH_SHORT).show();
					tagGroup.LastAbsPageShow(null);
					backMethod();
				}else{
					Toast.makeText(activity, R.string.addressAddFail, Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(activity, R.string.addressAddFail, Toast.LENGTH_SHORT).show();
			}
		}else{
			if(!Tool.isNull(r.getResult())){
				if(r.getResult().equalsIgnoreCase("true")){
					Toast.makeText(activity, R.string.addressModSuccess, Toast.LENGTH_SHORT).show();
					tagGroup.LastAbsPageShow(null);
					backMethod();
				}else{
					Toast.makeText(activity, R.string.addressModFail, Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(activity, R.string.addressModFail, Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * 处理地址信息
	 * @param address
	 */
	private void handleAddressFlag(AddressFlag address) {
		// In modify mode the fields are filled from the entity; in add mode they keep what they
		// hold.
		isNewAdd = address.isAdd();
		currentAddressId = address.getCurrentId();
		if(!isNewAdd){//不是添加新地址
			addressInDB = address.getAddress();
			ReceivePerson_Input.setText(address.getPerson());
			ReceiveAddress_Input.setText(addressInDB);
			ReceivePostcode_Input.setText(address.getPost());
			ReceiveTel_Input.setText(address.getTel());
			ReceiveEmail_Input.setText(address.getMail());
		}
		// With no saved addresses (count 0), the new one is forced to be default and the box is
		// locked. An address that is already default just starts checked. For example, count 3 and
		// not default leaves the box unchecked and editable.
		if(address.getCount()==0 || address.getIsDefault()){//当默认地址已被选中的时候
			if(address.getCount()==0){
				defaultAddress.setEnabled(false);
			}
			isCheck = true;
		}else{
			isCheck=false;
		}
		// setChecked fires onCheckedChanged only on a change, and that writes the same value back
		// into isCheck.
		defaultAddress.setChecked(isCheck);
	}
	/**
	 * 清除Body中的View,以允许添加别的View
	 */
	public void backMethod(){
		ReceivePerson_Input = null; //收件人姓名
		ReceiveAddress_Input = null; //收件人地址
		ReceivePostcode_Input = null; //收件人邮编
		ReceiveTel_Input = null; //收件人电话
		ReceiveEmail_Input = null; //收件人邮箱
		((RelativeLayout)bodyParentView).removeView(view);
		view=null;
		defaultAddress = null;
		addressInDB = null;
	}
	/*
	 * (non-Javadoc)
	 * @see com.pririren.ui.view.AbsView#show()
	 */
	@Override
	public void show() {
		if(view==null){
			// The header's right button is shared, so it is relabelled and pointed at this view
			// only when the form is built.
			Button save = (Button)headParentView.findViewById(R.id.rightbutton);
			save.setText(R.string.save);
			save.setOnClickListener(this);
			view = activity.getLayoutInflater().inflate(R.layout.body_info_address, null);
			ReceivePerson_Input = (EditText) view.findViewById(R.id.ReceivePerson_Input); //收件人姓名
			ReceiveAddress_Input = (EditText) view.findViewById(R.id.ReceiveAddress_Input); //收件人地址
			ReceivePostcode_Input = (EditText) view.findViewById(R.id.ReceivePostcode_Input); //收件人邮编
			ReceiveTel_Input = (EditText) view.findViewById(R.id.ReceiveTel_Input); //收件人电话
			ReceiveEmail_Input = (EditText) view.findViewById(R.id.ReceiveEmail_Input); //收件人邮箱
			defaultAddress =(CheckBox) view.findViewById(R.id.defaultAddress);
			defaultAddress.setOnCheckedChangeListener(this);
		}
		// removeAllView_Map also removes this form if it is still attached, so addView never meets
		// a view that already has a parent.
		tagGroup.setVisibility(View.VISIBLE);
		super.removeAllView_Map();
		((RelativeLayout)bodyParentView).addView(view);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.pririren.ui.view.AbsView#getView()
	 */
	@Override
	public View getView() {
		return view;
	}

	/**
	 * 开始执行添加修改信息
	 * @param person 用户名
	 * @param address 新的地址
	 * @param post 邮编
	 * @param tel 电话
	 * @param mail 邮箱
	 * @param currid 当前的Id
	 * @param isCheck 是否是默认地址
	 */
	private void save(String person,String address,String post,String tel,String mail,String currid,boolean isCheck){
		int progressMsgId ;
		// The last argument is "0" for a default address and empty otherwise. Add sends an empty
		// id; modify sends currid.
		if(isNewAdd){
			if(isCheck){
				SendXml.sendAddressOperation(this, activity, "add", person, address, post, tel,mail, "","","0");
			}else{
				SendXml.sendAddressOperation(this, activity, "add", person, address, post, tel,mail, "","","");
			}
			progressMsgId = R.string.addAddressing;
		}else{
			if(isCheck){
				SendXml.sendAddressOperation(this, activity, "mod", person, address, post, tel,mail, "",currid,"0");
			}else{
				SendXml.sendAddressOperation(this, activity, "mod", person, address, post, tel,mail, "",currid,"");
			}
			progressMsgId = R.string.modAddressing;
		}
		// NetResultInterface closes this dialog when the request returns.
		MyProgressDialog.showProgressDialog(activity, progressMsgId);
	}
	/**
	 * 按钮执行的方法
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rightbutton:
			// Fields are checked in form order, and the first empty one stops the save with its
			// own toast.
			String person = ReceivePerson_Input.getText().toString().trim();
			if(Tool.isNull(person)){
				Toast.makeText(activity, R.string.receivePerson_Input, Toast.LENGTH_SHORT).show();
				break;
			}
			String address = ReceiveAddress_Input.getText().toString().trim();
			if(Tool.isNull(address)){
				Toast.makeText(activity, R.string.receiveAddress_Input, Toast.LENGTH_SHORT).show();
				break;
			}
			String post = ReceivePostcode_Input.getText().toString().trim();
			if(Tool.isNull(post)){
				Toast.makeText(activity, R.string.receivePostCode_Input, Toast.LENGTH_SHORT).show();
				break;
			}
			String tel = ReceiveTel_Input.getText().toString().trim();
			if(Tool.isNull(tel)){
				Toast.makeText(activity, R.string.receiveTel_Input, Toast.LENGTH_SHORT).show();
				break;
			}
			String mail = ReceiveEmail_Input.getText().toString().trim();
			if(Tool.isNull(mail)){
				Toast.makeText(activity, R.string.receiveEmail_Input, Toast.LENGTH_SHORT).show();
				break;
			}
			// The domain after the "@" needs a dot, as in a@b.com or a@b.cn.
			if((mail.indexOf("@")==-1) || mail.lastIndexOf(".")<mail.indexOf("@")){
				Toast.makeText(activity, R.string.receiveEmail_Input2, Toast.LENGTH_SHORT).show();
				break;
			}
			// String concatenation turns a null id into the text "null". isCheck holds the box's
			// latest state.
			this.save(person, address, post, tel, mail,currentAddressId+"", this.isCheck);
			break;
		}
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Keeps isCheck in step with the box, so save sends the user's current choice.
		this.isCheck = isChecked;
	}
	/* (non-Javadoc)
	 * @see org.dns.framework.net.NetResultInterface#NetResultInterface(org.dns.framework.net.NetTask)
	 */
	@Override
	public void NetResultInterface(NetTask netTask) {
		// The result is null, an ErrorCode, or an entity passed on to handle.
		Object obj = netTask.getResult();
		// Null and ErrorCode results show the add or modify failure. The progress dialog is closed
		// in every case.
		if(obj==null || (obj instanceof ErrorCode) ){
			Toast.makeText(activity, isNewAdd ? R.string.addressAddFail : R.string.addressModFail, Toast.LENGTH_SHORT).show();
		}else{
			handle((BaseEntity) obj);
		}
		MyProgressDialog.closeProgressDialog();
	}

}
