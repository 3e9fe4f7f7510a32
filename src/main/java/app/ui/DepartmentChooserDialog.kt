/*
 * Shows an alert dialog listing the departments passed in its arguments and marks the one held in
 * LocalStorage. onCreateDialog reads the list first and then calls setupList to build the adapter.
 * Tapping a row moves the selection, dismisses the dialog and asks the hosting DepartmentActivity
 * to load that department's stations. selectedView holds the radio button currently shown as
 * selected, so only one row appears chosen at a time.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BindingAdapter
import app.binding.BindingViewHolder as BindingAdapterViewHolder
import app.region.Department
import app.ui.binding2.DepartmentChooserBinding
import app.ui.binding2.ViewDepartmentBinding
import app.util.LocalStorage
import fr.torrolix.catp.ui.deparment.DepartmentActivity

class DepartmentChooserDialog : DialogFragment() {
    private var binding: DepartmentChooserBinding? = null
    private val bindingObj: DepartmentChooserBinding
        get() = binding as DepartmentChooserBinding

    /**
     * Stays empty when no argument is given, so the list then shows no rows.
     */
    private var departments: List<Department> = ArrayList()
    private var selectedView: ImageView? = null

    private fun setupList() {
        // Read once per setup; a later change in storage doesn't re-mark the rows.
        val selectedDepartment = LocalStorage.department
        bindingObj.rvDepartments.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        bindingObj.rvDepartments.adapter =
            BindingAdapter(
                ViewDepartmentBinding::inflate,
                departments
            ) { departmentItemViewHolder2: BindingAdapterViewHolder<ViewDepartmentBinding>, department: Department, _: Int ->
                // identity comparison with the stored department
                if (department === selectedDepartment) {
                    departmentItemViewHolder2.binding.radioButton.isSelected = true
                    // Remembered so that a later tap on another row can clear this mark.
                    selectedView = departmentItemViewHolder2.binding.radioButton
                } else {
                    departmentItemViewHolder2.binding.radioButton.isSelected = false
                }


                departmentItemViewHolder2.binding.departmentName.text = department.toDisplayString()

                departmentItemViewHolder2.binding.container.setOnClickListener {
                    // The previous mark is cleared before the new one is set, so at most one radio
                    // button is selected.
                    selectedView?.isSelected = false
                    departmentItemViewHolder2.binding.radioButton.isSelected = true
                    selectedView = departmentItemViewHolder2.binding.radioButton
                    dismiss()
                    // cast activity to departmentActivity if possible
                    val departmentActivity = activity as? DepartmentActivity

                    // If the host is not a DepartmentActivity, the safe call does nothing and the
                    // tap only closes the dialog.
                    departmentActivity?.loadStations(department)
                }

            }
        bindingObj.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated here instead of in onCreateView because the dialog is built by
        // AlertDialog, which takes the binding's root as its view.
        binding = DepartmentChooserBinding.inflate(layoutInflater)
        val chooserDialogBuilder = AlertDialog.Builder(this.requireContext())
        chooserDialogBuilder.setView(bindingObj.root)
        // Without arguments or without this key, departments keeps its empty default.
        if (arguments != null && requireArguments().containsKey(EXTRA_DEPARTMENT)) {
            departments =
                requireArguments().getParcelableArrayList<Department>(EXTRA_DEPARTMENT)?.toList()!!
        }
        setupList()
        return chooserDialogBuilder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the released view hierarchy.
        binding = null
    }

    companion object {
        const val EXTRA_DEPARTMENT = "key_department"
    }
}
