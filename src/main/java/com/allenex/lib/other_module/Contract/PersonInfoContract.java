/*
 * Declares the person-info contract: the presenter's getData loads the data and the view receives
 * it through getDataSuccess.
 */
package com.allenex.lib.other_module.Contract;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.other_module.bean.PersonInfoNetBean;

public class PersonInfoContract {
    public interface PersonInfoContractView extends BaseContract.BaseView{
        void getDataSuccess(PersonInfoNetBean data);

    }
    public interface PersonInfoContracPresenter extends BaseContract.BasePresenter<PersonInfoContractView>{
        void getData();
    }
}
